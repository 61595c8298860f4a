/*
 * Worker thread that gives itself a Looper so it can show an error toast with the service-error
 * string for the host's activity, then runs that loop until a delayed quit ends the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tools.congcong.R;

public class LoginPhoneToastThread extends Thread{
    public final CaptchaRefreshClick host;

    public LoginPhoneToastThread(CaptchaRefreshClick host) {
        this.host=host;
    }

    @Override
    public void run() {
        Looper.prepare();
        ToastUtil.error(host.activity,host.activity.getResources().getString(R.string.msg_prompt_error_service),2000).show();
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 4000); // once the toast has shown and gone
        Looper.loop();
    }
}
