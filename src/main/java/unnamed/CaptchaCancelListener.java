package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tools.congcong.view.ForgetPasswordActivity;

/**
 * Cancel button of the reset-password captcha dialog.
 */
public class CaptchaCancelListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;
    public final Dialog dialog;

    public CaptchaCancelListener(ForgetPasswordActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
