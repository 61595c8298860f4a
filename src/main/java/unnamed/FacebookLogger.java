/*
 * Logging helper that writes to the Android log under "FacebookSDK."-prefixed tags, and only when
 * the SDK has the given logging behavior enabled. Every overload ends in the four-argument log,
 * which first runs replaceSecrets over the message using the replacement map shared by all
 * callers. An instance buffers text through its append methods and writes it as one entry on
 * flush.
 */
package unnamed;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;

import java.util.HashMap;
import java.util.Map;

public class FacebookLogger {
    /**
     * Guarded by the class lock; every read and write goes through a synchronized method or block
     * on FacebookLogger.class.
     */
    public static final HashMap<String, String> replacements;
    /**
     * Already prefixed here, so log does not add the prefix a second time.
     */
    public final String tag;
    /**
     * Replaced with an empty builder on each flush.
     */
    public StringBuilder builder;
    /**
     * Starts at DEBUG and sets the level output uses.
     */
    public int priority;
    public final LoggingBehavior behavior;

    public FacebookLogger(LoggingBehavior loggingBehavior, String tag) {
        this.behavior = loggingBehavior;
        Validate.notNull(tag, "tag");
        this.priority = Log.DEBUG;
        this.tag = "FacebookSDK." + tag;
        this.builder = new StringBuilder();
    }

    public static synchronized void registerReplacement(String original, String replacement)
    {
        // Registering the same original again overwrites its earlier replacement.
        replacements.put(original, replacement);
    }

    // Masks the token in log output unless access-token logging is enabled
    public static synchronized void hideAccessToken(String accessToken)
    {
        if(!FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS))
        {
            registerReplacement(accessToken, "ACCESS_TOKEN_REMOVED");
        }
    }

    public static String replaceSecrets(String orig) {
        synchronized (FacebookLogger.class) {
            // Entries are applied in the map's iteration order, and each replace works on the
            // result of the one before.
            for (Map.Entry<String, String> entry: replacements.entrySet()) {
                orig = orig.replace(entry.getKey(), entry.getValue());
            }
        }
        return orig;
    }

    public void output(String msg) {
        log(behavior, priority, tag, msg);
    }

    public final boolean isLoggable() {
        return FacebookSdk.isLoggingBehaviorEnabled(behavior);
    }

    /**
     * Logs at priority DEBUG.
     */
    public static void log(LoggingBehavior loggingBehavior, String tag, String message)
    {
        log(loggingBehavior, Log.DEBUG, tag, message);
    }

    public static void log(LoggingBehavior loggingBehavior, String tag, String format, Object... args)
    {
        // The string is formatted only when the behavior is enabled, so a disabled behavior pays
        // no formatting cost.
        if(FacebookSdk.isLoggingBehaviorEnabled(loggingBehavior))
        {
            log(loggingBehavior, Log.DEBUG, tag, String.format(format, args));
        }
    }

    public static void log(LoggingBehavior loggingBehavior, int priority, String tag, String format, Object... args)
    {
        if(!FacebookSdk.isLoggingBehaviorEnabled(loggingBehavior))
        {
            return;
        }
        log(loggingBehavior, priority, tag, String.format(format, args));
    }

    /**
     * The tag gets the prefix only when missing, so "Foo" and "FacebookSDK.Foo" log under the same
     * tag.
     */
    public static void log(LoggingBehavior loggingBehavior, int priority, String tag, String message)
    {
        if(!FacebookSdk.isLoggingBehaviorEnabled(loggingBehavior))
        {
            return;
        }
        String replacedMessage = replaceSecrets(message);
        if(!tag.startsWith("FacebookSDK."))
        {
            tag = "FacebookSDK." + tag;
        }
        Log.println(priority, tag, replacedMessage);
        // For developer errors a stack trace of this call site is also printed to standard error.
        if(loggingBehavior == LoggingBehavior.DEVELOPER_ERRORS)
        {
            new Exception().printStackTrace();
        }
    }

    public void flush()
    {
        // The text goes through log, so it is still dropped if the behavior has been disabled
        // since it was appended.
        output(builder.toString());
        builder = new StringBuilder();
    }

    public void append(String string)
    {
        // Text appended while the behavior is disabled is lost, even if the behavior is enabled
        // before flush.
        if(isLoggable())
        {
            builder.append(string);
        }
    }

    public void appendFormat(String format, Object... args)
    {
        if(isLoggable())
        {
            builder.append(String.format(format, args));
        }
    }

    public void appendKeyValue(String key, Object value)
    {
        // appendKeyValue("id", 5) appends "  id:\t5\n".
        appendFormat("  %s:\t%s\n", key, value);
    }

    static
    {
        replacements = new HashMap();
    }
}
