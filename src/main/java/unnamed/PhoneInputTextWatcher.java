/*
 * Checks both login fields again after any edit and switches the login button's drawable and
 * clickability together, so the look of the button always matches whether it responds.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;
import com.tools.congcong.view.LoginActivity;

/**
 * Login form watcher on the phone and password fields: the login button is active only while the
 * phone has 8 to 13 characters and the password 4 to 10.
 */
public class PhoneInputTextWatcher implements TextWatcher {

    public final LoginActivity activity;

    public PhoneInputTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Phone lengths use strict bounds and password lengths inclusive ones: a 13-character
        // phone with a 10-character password passes, while a 14-character phone or a 3-character
        // password does not.
        if (LoginActivity.getPhoneEdit(activity).getText().length() > 7
                && LoginActivity.getPhoneEdit(activity).getText().length() < 14
                && LoginActivity.getPasswordEdit(activity).getText().length() >= 4
                && LoginActivity.getPasswordEdit(activity).getText().length() <= 10) {
            LoginActivity.getLoginButton(activity).setBackgroundResource(R.drawable.btn_submit_active);
            LoginActivity.getLoginButton(activity).setClickable(true);
        } else {
            LoginActivity.getLoginButton(activity).setBackgroundResource(R.drawable.btn_submit_inactive);
            // Only clickability and background change here; setEnabled is not touched.
            LoginActivity.getLoginButton(activity).setClickable(false);
        }
    }
}
