package unnamed;

import android.view.View;

import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * Click handler that opens the photo dialog for type 2 (hand-held ID card).
 */
public class HandCardClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;

    public HandCardClickListener(SubmitPhontoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SubmitPhontoActivity.openPhotoDialog(activity, 2);
    }
}
