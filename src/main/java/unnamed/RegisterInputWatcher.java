package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;
import com.tools.congcong.view.RegisterActivity;

public class RegisterInputWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterInputWatcher(RegisterActivity activity) {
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

        // Enabled range: phone length 4 to 10, confirm field at least 4, password 8 to 13. For
        // example, a 7- or 14-character password disables the link.
        if (RegisterActivity.getPhoneNumberInput(activity).getText().length() < 4
                || RegisterActivity.getPhoneNumberInput(activity).getText().length() > 10
                || RegisterActivity.getConfirmPasswordInput(activity).getText().length() < 4
                || RegisterActivity.getPasswordInput(activity).getText().toString().length() <= 7
                || RegisterActivity.getPasswordInput(activity).getText().toString().length() >= 14) {
            RegisterActivity.getAgreementLink(activity).setBackgroundResource(R.drawable.btn_submit_inactive);
            // The background and clickability change together, so the link looks disabled whenever
            // it ignores taps.
            RegisterActivity.getAgreementLink(activity).setClickable(false);
        } else {
            RegisterActivity.getAgreementLink(activity).setBackgroundResource(R.drawable.btn_submit_active);
            RegisterActivity.getAgreementLink(activity).setClickable(true);
        }
    }
}
