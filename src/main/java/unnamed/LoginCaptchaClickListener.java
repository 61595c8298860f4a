/*
 * Login-screen click handler that checks the typed phone number before loading a captcha image,
 * and otherwise shows an error toast from a background thread.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.LoginActivity;

public class LoginCaptchaClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginCaptchaClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Input whose first character is "8" loads through ImageCodeLoader. Any other input starts
     * LoginErrorToastThread.
     */
    @Override
    public void onClick(View v) {
        // Only the startsWith("8") test decides the branch, since a first character of "8" is
        // never "0". For example, "812" loads the captcha, while "0812" or an empty entry goes to
        // the toast.
        if (LoginActivity.getPhoneEdit(activity).getText().toString().startsWith("8")&&!LoginActivity.getPhoneEdit(activity).getText().toString().substring(0, 1).equals("0")){
            new ImageCodeLoader(activity).load();
        }else {
            new LoginErrorToastThread(this).start();
        }
    }
}
