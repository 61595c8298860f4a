/*
 * Thin wrapper that writes debug messages through Log.d.
 */
package unnamed;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String message) {
        // Adding the message to "" logs a null message as the text "null".
        Log.d(tag, "" + message);
    }
}
