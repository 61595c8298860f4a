package unnamed;

import android.util.Log;

public class Logger3 {

    public static void debug(String tag, String message) {
        Log.d(tag, "" + message);
    }
}
