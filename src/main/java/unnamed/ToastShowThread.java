package unnamed;

import android.os.Looper;

public class ToastShowThread extends Thread {
    public final RegisterClickListener holder;

    public ToastShowThread(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A Toast needs a Looper on this thread; loop() then keeps the thread running.
        Looper.prepare();
        ToastUtil.error(holder.activity, holder.activity.getResources().getString(2131755159), 2000).show();
        Looper.loop();
    }
}
