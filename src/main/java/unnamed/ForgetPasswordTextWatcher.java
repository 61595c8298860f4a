/*
 * Turns the forgot-password screen's next button on only while all three inputs have acceptable
 * lengths, checking again after every text change. It reads the fields through
 * ForgetPasswordActivity's static accessors rather than through the edited text passed in, so one
 * watcher can serve every input.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;

import com.tools.congcong.view.ForgetPasswordActivity;

/**
 * 忘记密码页面输入框监听器
 */
public class ForgetPasswordTextWatcher implements TextWatcher {

    public final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(ForgetPasswordActivity pageContext) {
        activity = pageContext;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The required lengths are a password of 4 to 10 characters, a code of at least 4 and a
        // phone number of 8 to 13. A 7-digit phone number therefore keeps the button off. The
        // background and clickable state always change together.
        if (ForgetPasswordActivity.getPasswordInput(activity).getText().length() >= 4
                && ForgetPasswordActivity.getPasswordInput(activity).getText().length() <= 10
                && ForgetPasswordActivity.getCodeInput(activity).getText().length() >= 4
                && ForgetPasswordActivity.getPhoneInput(activity).getText().length() > 7
                && ForgetPasswordActivity.getPhoneInput(activity).getText().length() < 14) {
            ForgetPasswordActivity.getNextButton(activity).setBackgroundResource(R.drawable.button_selector);
            ForgetPasswordActivity.getNextButton(activity).setClickable(true);
        } else {
            ForgetPasswordActivity.getNextButton(activity).setBackgroundResource(R.drawable.button_un_click);
            ForgetPasswordActivity.getNextButton(activity).setClickable(false);
        }
    }
}
