package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tools.congcong.view.FlashActivity;

/**
 * Confirm on the privacy dialog: the choice is remembered, the dialog closes and the splash goes
 * on as on any later launch.
 */
public class PrivacyConfirmListener implements View.OnClickListener {

    public final FlashActivity activity;
    public final Dialog dialog;

    public PrivacyConfirmListener(FlashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserSession.getInstance().setFirstLaunch(false);
        dialog.dismiss();
        activity.initData();
    }
}
