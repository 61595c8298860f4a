/*
 * Drives a FlashActivity from its message queue. Message 1 leaves for the main screen at once,
 * message 2 is a self-repeating one-second countdown shown on the skip view, and message 3 creates
 * a FlashPresenter and starts it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tools.congcong.view.FlashActivity;

public class FlashHandler extends Handler {
    public final FlashActivity activity;

    public FlashHandler(FlashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 1: leave at once, 2: countdown tick, 3: load the flash data
            case 1:
                activity.goToMain();
                activity.finish();
                break;
            case 2:
                FlashActivity.getAndDecrementCountdown(activity);
                // Queued ticks are removed before the next one is sent, so only one tick is
                // pending at a time.
                activity.timerHandler.removeMessages(2);
                activity.timerHandler.sendEmptyMessageDelayed(2, 1000);
                FlashActivity.getSkipView(activity).setText(FlashActivity.getCountdown(activity)
                        + "s");
                // A countdown of 3 shows 2s, 1s and then 0s, at which point the pending tick is
                // removed and the screen leaves.
                if (FlashActivity.getCountdown(activity) == 0) {
                    activity.timerHandler.removeMessages(2);
                    activity.goToMain();
                    activity.finish();
                }
                break;
            case 3:
                // The presenter is stored on the activity before start is called.
                FlashActivity.setPresenter(activity, new FlashPresenter(activity));
                FlashActivity.getPresenter(activity).start();
                break;
        }

    }

}
