/*
 * Closes only the captcha dialog it was built with. No request is sent and the register form keeps
 * what was typed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tools.congcong.view.RegisterActivity;

/**
 * Cancel button of the register captcha dialog.
 */
public class RegisterDialogDismissListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final Dialog dialog;

    public RegisterDialogDismissListener(RegisterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
