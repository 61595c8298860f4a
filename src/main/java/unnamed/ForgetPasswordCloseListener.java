package unnamed;

import android.view.View;

import com.tools.congcong.view.ForgetPasswordActivity;

/**
 * Login link of the reset-password screen: closes it, back to the login screen that opened it.
 */
public class ForgetPasswordCloseListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
