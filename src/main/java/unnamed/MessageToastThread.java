package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.tools.congcong.view.BaseActivityFULL;

/**
 * Shows the message the screen passes (a prompt or the server's error text) as a toast, from any
 * thread: the toast is built on the activity's main thread, a success toast when the flag is set,
 * an error toast otherwise.
 */
public class MessageToastThread extends Thread {

    public final BaseActivityFULL activity;
    public final boolean success;
    public final Context context;
    public final String message;

    public MessageToastThread(BaseActivityFULL activity, boolean success, Context context, String message) {
        this.activity = activity;
        this.success = success;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    ToastUtil.success(context, message, Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.error(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
