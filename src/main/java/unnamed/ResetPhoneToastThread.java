package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tools.congcong.R;

public class ResetPhoneToastThread extends Thread {
    public final SendCodeClickListener listener;

    public ResetPhoneToastThread(SendCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A Looper is needed to create a toast off the main thread; loop() then blocks this thread
        // so the toast can show, until the quit.
        Looper.prepare();

        ToastUtil.error(this.listener.activity, this.listener.activity.getResources().getString(R.string.edit_errormsg), 2000).show();
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 4000); // once the toast has shown and gone
        Looper.loop();
    }
}
