/*
 * On each click of any view it is set on, it passes its SubmitPhontoActivity and 3 to the static
 * openPhotoDialog. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * Click handler that opens the photo dialog for type 3.
 */
public class WorkCardClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;

    public WorkCardClickListener(SubmitPhontoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SubmitPhontoActivity.openPhotoDialog(activity, 3);
    }
}
