package unnamed;

import android.view.View;

import com.tools.congcong.view.OtherInformationActivity;

/**
 * A tap on the form background hides the keyboard.
 */
public class RegionLayoutClickListener implements View.OnClickListener {
    public final OtherInformationActivity activity;

    public RegionLayoutClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OtherInformationActivity.callHideKeyboard(activity);
    }
}
