package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tools.congcong.R;

public class RegisterInputToastThread extends Thread {
    public final RegisterClickListener holder;

    public RegisterInputToastThread(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A Toast needs a Looper on this thread; loop() then keeps the thread running until the quit.
        Looper.prepare();
        ToastUtil.error(holder.activity, holder.activity.getResources().getString(R.string.register_input_error), 2000).show();
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 4000); // once the toast has shown and gone
        Looper.loop();
    }
}
