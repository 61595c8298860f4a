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

        // Enabled range: password length 4 to 10, code at least 4, phone 8 to 13. For
        // example, a 7- or 14-character phone disables the button.
        if (RegisterActivity.getPasswordInput(activity).getText().length() < 4
                || RegisterActivity.getPasswordInput(activity).getText().length() > 10
                || RegisterActivity.getCodeInput(activity).getText().length() < 4
                || RegisterActivity.getPhoneInput(activity).getText().toString().length() <= 7
                || RegisterActivity.getPhoneInput(activity).getText().toString().length() >= 14) {
            RegisterActivity.getRegisterButton(activity).setBackgroundResource(R.drawable.btn_submit_inactive);
            // The background and clickability change together, so the button looks disabled
            // whenever it ignores taps.
            RegisterActivity.getRegisterButton(activity).setClickable(false);
        } else {
            RegisterActivity.getRegisterButton(activity).setBackgroundResource(R.drawable.btn_submit_active);
            RegisterActivity.getRegisterButton(activity).setClickable(true);
        }
    }
}
