package unnamed;

import android.view.View;

import com.tools.congcong.view.RegisterActivity;

/**
 * Login link of the register screen: closes it, back to the login screen that opened it.
 */
public class RegisterCloseListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
