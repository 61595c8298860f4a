package unnamed;

import android.view.View;

import com.tools.congcong.view.FlashActivity;

/**
 * Skip on the ad image's countdown: stops the countdown and leaves the splash.
 */
public class AdClickListener implements View.OnClickListener {

    public final FlashActivity activity;

    public AdClickListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timerHandler.removeMessages(2);
        activity.timerHandler.removeMessages(1);
        activity.goToMain();
        activity.finish();
    }
}
