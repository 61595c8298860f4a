/*
 * On click, submits the four photos currently held by the SubmitPhontoActivity.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.SubmitPhontoActivity;

public class SubmitPhotoClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;

    public SubmitPhotoClickListener(SubmitPhontoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new SubmitRequest and reads the ID card, hand card, work and bank
        // images at that moment.
        new SubmitRequest(activity).submit(SubmitPhontoActivity.getIdCardImage(activity),
                SubmitPhontoActivity.getHandCardImage(activity),
                SubmitPhontoActivity.getWorkImage(activity),
                SubmitPhontoActivity.getBankImage(activity));
    }
}
