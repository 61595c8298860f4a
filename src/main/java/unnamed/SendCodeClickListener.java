package unnamed;

import android.view.View;

import com.tools.congcong.view.ForgetPasswordActivity;

/**
 * Send-code button of the reset-password screen: a phone number that starts with "8" and has 8 to
 * 13 characters gets the image captcha first; any other input shows ResetPhoneToastThread's error.
 */
public class SendCodeClickListener implements View.OnClickListener {

    public final ForgetPasswordActivity activity;

    public SendCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = ForgetPasswordActivity.getPhoneInput(activity).getText().toString();
        if (phone.startsWith("8") && phone.length() > 7 && phone.length() < 14) {
            new ImageCodeLoader(activity).load();
        } else {
            new ResetPhoneToastThread(this).start();
        }
    }
}
