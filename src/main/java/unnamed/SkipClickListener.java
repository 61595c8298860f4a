package unnamed;

import android.view.View;

import com.tools.congcong.view.FlashActivity;

/**
 * 跳过
 * Leaves the splash at once; the pending timer messages are dropped so Main opens only once.
 */
public class SkipClickListener implements View.OnClickListener {

    public final FlashActivity activity;

    public SkipClickListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timerHandler.removeCallbacksAndMessages(null);
        activity.goToMain();
        activity.finish();
    }
}
