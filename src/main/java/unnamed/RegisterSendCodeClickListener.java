package unnamed;

import android.view.View;

import com.tools.congcong.view.RegisterActivity;

/**
 * Send-code button of the register screen: a phone number that starts with "8" and has 8 to 13
 * characters gets the image captcha first; any other input shows RegisterPhoneToastThread's error.
 */
public class RegisterSendCodeClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = RegisterActivity.getPhoneInput(activity).getText().toString();
        if (phone.startsWith("8") && phone.length() > 7 && phone.length() < 14) {
            new ImageCodeLoader(activity).load();
        } else {
            new RegisterPhoneToastThread(this).start();
        }
    }
}
