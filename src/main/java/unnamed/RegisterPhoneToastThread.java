package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tools.congcong.R;

public class RegisterPhoneToastThread extends Thread{
    public final RegisterSendCodeClickListener owner;

    public RegisterPhoneToastThread(RegisterSendCodeClickListener owner){
        this.owner =owner;
    }

    @Override
    public void run() {
        // Showing a toast needs a Looper on this worker thread; loop() then keeps the thread
        // alive until the quit.
        Looper.prepare();
        Activity activity = this.owner.activity;
        ToastUtil.error(activity, activity.getResources().getString(R.string.app_rename), 2000).show();
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 4000); // once the toast has shown and gone
        Looper.loop();
    }

}
