package unnamed;

import android.view.View;

import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * Click handler that opens the photo dialog for type 4.
 */
public class BankCardClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;

    public BankCardClickListener(SubmitPhontoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SubmitPhontoActivity.openPhotoDialog(activity, 4);
    }
}
