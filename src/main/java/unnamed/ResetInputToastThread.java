package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tools.congcong.R;

/**
 * Error toast of ForgetPasswordSubmitListener when the reset form is not filled in right.
 */
public class ResetInputToastThread extends Thread {
    public final ForgetPasswordSubmitListener listener;

    public ResetInputToastThread(ForgetPasswordSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A Looper must be prepared on this thread before showing the Toast.
        Looper.prepare();
        ToastUtil.error(listener.activity, listener.activity.getResources().getString(R.string.register_input_error), 2000).show();
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 4000); // once the toast has shown and gone
        Looper.loop();
    }
}
