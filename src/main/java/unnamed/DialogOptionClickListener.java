package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * The button of the photo hint dialog: closes it and goes on to take the photo.
 */
public class DialogOptionClickListener implements View.OnClickListener {
    public final SubmitPhontoActivity activity;
    public final Dialog dialog;

    public DialogOptionClickListener(SubmitPhontoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SubmitPhontoActivity.requestPhoto(activity);
    }
}
