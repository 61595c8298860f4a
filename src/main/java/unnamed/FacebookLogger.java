package unnamed;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes through android.util.Log under tags prefixed "FacebookSDK.", after substituting every
 * registered replacement string in the message.
 */
public class FacebookLogger {
    /**
     * Guarded by the class lock; every read and write goes through a synchronized method or block
     * on FacebookLogger.class.
     */
    public static final HashMap<String, String> replacements;
    public final String tag;
    public StringBuilder builder;
    public int priority;
    public final LoggingBehavior behavior;

    public FacebookLogger(LoggingBehavior loggingBehavior, String str) {
        // Priority 3 is android.util.Log.DEBUG, used unless the field is changed later.
        int priority = 3;
        this.behavior = loggingBehavior;
        Validate.notNull(str, "tag");
        this.priority = priority;
        this.tag = "FacebookSDK." + str;
        this.builder = new StringBuilder();
    }

    public static synchronized void registerReplacement(String str, String str2)
    {
        replacements.put(str, str2);
    }

    // Masks the token in log output unless access-token logging is enabled
    public static synchronized void hideAccessToken(String str)
    {
        if(!FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS))
        {
            registerReplacement(str, "ACCESS_TOKEN_REMOVED");
            return;
        }
    }

    /**
     * Applies each replacement in turn; HashMap order is unspecified, so overlapping keys may be
     * substituted in any order.
     */
    public static String replaceSecrets(String orig) {
        synchronized (FacebookLogger.class) {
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
     * Logs at priority 3 (DEBUG).
     */
    public static void log(LoggingBehavior loggingBehavior, String str, String str2)
    {
        log(loggingBehavior, 3, str, str2);
        return;
    }

    /**
     * Formatting happens only when the behavior is enabled, so disabled calls skip String.format
     * entirely.
     */
    public static void log(LoggingBehavior loggingBehavior, String str, String str2, Object... aobj)
    {
        if(FacebookSdk.isLoggingBehaviorEnabled(loggingBehavior))
        {
            log(loggingBehavior, 3, str, String.format(str2, aobj));
            return;
        } else
        {
            return;
        }
    }

    public static void log(LoggingBehavior loggingBehavior, int i, String str, String str2, Object... aobj)
    {
        if(!FacebookSdk.isLoggingBehaviorEnabled(loggingBehavior))
        {
            return;
        } else
        {
            log(loggingBehavior, i, str, String.format(str2, aobj));
            return;
        }
    }

    /**
     * flag is passed to Log.println as the priority. The tag gets the prefix only when missing, so
     * "Foo" and "FacebookSDK.Foo" log under the same tag.
     */
    public static void log(LoggingBehavior loggingBehavior, int flag, String str, String str2)
    {
        if(!FacebookSdk.isLoggingBehaviorEnabled(loggingBehavior))
        {
            return;
        }
        String replacedStr = replaceSecrets(str2);
        StringBuilder stringbuilder;
        String s;
        if(!str.startsWith("FacebookSDK."))
        {
            stringbuilder = (new StringBuilder()).append("FacebookSDK.");
            s = str;
        } else
        {
            stringbuilder = new StringBuilder();
            s = str;
        }
        Log.println(flag, stringbuilder.append(s).toString(), replacedStr);
        // Developer errors also print a stack trace of this call to stderr.
        if(loggingBehavior == LoggingBehavior.DEVELOPER_ERRORS)
        {
            (new Exception()).printStackTrace();
            return;
        } else
        {
            return;
        }
    }

    /**
     * Emits even when the buffer is empty; output re-checks the behavior through log.
     */
    public void flush()
    {
        output(builder.toString());
        builder = new StringBuilder();
        return;
    }

    /**
     * Nothing is buffered while the behavior is disabled.
     */
    public void append(String str)
    {
        if(isLoggable())
        {
            builder.append(str);
            return;
        } else
        {
            return;
        }
    }

    public void appendFormat(String str, Object... aobj)
    {
        if(isLoggable())
        {
            builder.append(String.format(str, aobj));
            return;
        } else
        {
            return;
        }
    }

    /**
     * For key "id" and value 5 this appends "  id:\t5\n".
     */
    public void appendKeyValue(String key, Object value)
    {
        appendFormat("  %s:\t%s\n", key, value);
    }

    static
    {
        replacements = new HashMap();
    }
}
