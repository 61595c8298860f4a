/*
 * Click handler for the register screen. If the input lengths pass, it starts registration through
 * a new RegisterPresenter; otherwise it starts a RegisterInputToastThread. The checks count
 * characters, not digits, so letters or spaces in the phone field still pass, and the code has no
 * upper limit.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener{
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity){
        this.activity = activity;
    }
    /**
     * Submits only when the password is 4 to 10 characters, the code at least 4, and the
     * phone 8 to 13; otherwise a toast thread reports the failure.
     */
    @Override
    public void onClick(View v) {

            // 各输入框长度校验通过时提交注册，否则提示
            if (
            RegisterActivity.getPasswordInput(this.activity).getText().length()>=4&&
            RegisterActivity.getPasswordInput(this.activity).getText().length()<= 10&&
            RegisterActivity.getCodeInput(this.activity).getText().length()>=4&&
            RegisterActivity.getPhoneInput(this.activity).getText().toString().length()> 7&&
            RegisterActivity.getPhoneInput(this.activity).getText().toString().length()< 14) {
        // The "62" prefix is added after the check, so it never counts toward the limit. For
        // example, the 8-character 81234567 is sent as 6281234567.
        new RegisterPresenter(this.activity).register("62"+ RegisterActivity.getPhoneInput(this.activity).getText().toString(), RegisterActivity.getCodeInput(this.activity).getText().toString(), RegisterActivity.getPasswordInput(this.activity).getText().toString(), false);
    } else {
        new RegisterInputToastThread(this).start();
    }
}
}
