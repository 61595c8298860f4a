package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tools.congcong.R;

/**
 * Error toast of LoginCaptchaClickListener for a phone number that does not start with "8".
 */
public class LoginErrorToastThread extends Thread {
    public final LoginCaptchaClickListener listener;

    public LoginErrorToastThread(LoginCaptchaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A Looper must be prepared on this thread before showing the Toast.
        Looper.prepare();
        ToastUtil.error(listener.activity, listener.activity.getResources().getString(R.string.msg_prompt_error_service), 2000).show();
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 4000); // once the toast has shown and gone
        Looper.loop();
    }
}
