package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.CertificationLivenessActivity;
import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * The ID-card slot: while the certification is asked for (showFlag) and not passed (0 or 2), it
 * opens the certification (ID card and liveness); without it the ID card is photographed.
 */
public class IdCardClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;

    public IdCardClickListener(SubmitPhontoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SubmitPhontoActivity.isShowFlag(activity)) {
            int status = SubmitPhontoActivity.getVerifyStatus(activity);
            if (status != 0 && status != 2) {
                activity.startActivity(new Intent(activity, CertificationLivenessActivity.class));
            }
        } else {
            SubmitPhontoActivity.openPhotoDialog(activity, 1);
        }
    }
}
