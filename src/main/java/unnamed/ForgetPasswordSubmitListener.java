/*
 * Checks the phone, code and password inputs of the forgot-password screen when submit is tapped.
 * Valid input goes to RegisterPresenter with "62" prefixed to the phone. Invalid input starts a
 * ResetInputToastThread instead.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.ForgetPasswordActivity;

public class ForgetPasswordSubmitListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordSubmitListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;

    }

    @Override
    public void onClick(View view) {
        // The phone must start with "8" and be 8 to 13 characters long, and the code and password
        // must be non-empty. For example, "81234567" passes, while "0812345678" or a 14-character
        // number fails.
        if (ForgetPasswordActivity.getPhoneInput(activity).getText().toString().startsWith("8")
                && !ForgetPasswordActivity.getPhoneInput(activity).getText().toString().substring(0, 1).equals("0")
                && !ForgetPasswordActivity.getPasswordInput(activity).getText().toString().isEmpty()
                && !ForgetPasswordActivity.getCodeInput(activity).getText().toString().isEmpty()
                && ForgetPasswordActivity.getPhoneInput(activity).getText().toString().length() < 14
                && ForgetPasswordActivity.getPhoneInput(activity).getText().toString().length() > 7) {

            RegisterPresenter presenter = new RegisterPresenter(activity);
            presenter.register("62" + ForgetPasswordActivity.getPhoneInput(activity).getText().toString(), ForgetPasswordActivity.getCodeInput(activity).getText().toString()
                    , ForgetPasswordActivity.getPasswordInput(activity).getText().toString(), true);
        } else {
            new ResetInputToastThread( this).start();

        }
    }
}
