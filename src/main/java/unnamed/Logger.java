/*
 * Logging interface with two implementations: one prints the level and message to standard output,
 * the other sends them to the Android log under a fixed tag, mapping java.util.logging levels onto
 * Android priorities. AndroidLogger checks once, when the class loads, whether android.util.Log
 * can be found.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

public interface Logger{

    void log(java.util.logging.Level level, String msg);

    void logWithThrowable(java.util.logging.Level level, String msg, Throwable throwable);

    public static class ConsoleLogger implements Logger{

        @Override
        public void log(java.util.logging.Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }

        @Override
        public void logWithThrowable(java.util.logging.Level level, String msg, Throwable throwable) {
            System.out.println("[" + level + "] " + msg);
            throwable.printStackTrace(System.out);
        }

    }

    public static class AndroidLogger implements Logger{

        public static final boolean androidLogAvailable;
        public final String tag;

        static {
            boolean available = false;
            try {
                // Class.forName either returns a class or throws, so reaching true means the class
                // was found; when it is absent the catch leaves the flag false.
                if(Class.forName("android.util.Log") != null) {
                    available = true;
                }
            }
            catch (ClassNotFoundException e) {
            }
            androidLogAvailable = available;
        }

        public AndroidLogger(String tag) {
            this.tag = tag;
        }

        public static boolean isAvailable() {
            return androidLogAvailable;
        }

        @Override
        public void log(java.util.logging.Level level, String msg) {
            // Level.OFF suppresses output entirely; any other level is logged.
            if(level != java.util.logging.Level.OFF) {
                Log.println(this.toAndroidPriority(level), this.tag, msg);
            }

        }

        @Override
        public void logWithThrowable(java.util.logging.Level level, String msg, Throwable throwable) {
            if(level != java.util.logging.Level.OFF) {
                Log.println(this.toAndroidPriority(level), this.tag, msg + "\n" + Log.getStackTraceString(throwable));
            }

        }

        public int toAndroidPriority(java.util.logging.Level level) {
            int value = level.intValue();
            // Thresholds follow the standard level values: below 500 (FINER, FINEST) is VERBOSE,
            // 500 to 799 (FINE, CONFIG) DEBUG, 800 to 899 INFO, 900 to 999 WARN, and 1000 and
            // above ERROR.
            return value < 800?(value < 500?Log.VERBOSE:Log.DEBUG):(value < 900?Log.INFO:(value < 1000?Log.WARN:Log.ERROR));
        }
    }


}
