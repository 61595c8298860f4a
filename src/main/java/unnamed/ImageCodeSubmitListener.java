/*
 * Submit handler for the image-captcha dialog. It reads the phone and captcha fields from the
 * password-reset activity and asks for a verification code using the captcha id of the fetched
 * image. It then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tools.congcong.network.bean.ImageInfo;
import com.tools.congcong.view.ForgetPasswordActivity;

public class ImageCodeSubmitListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;
    public final ImageInfo info;
    public final Dialog dialog;

    public ImageCodeSubmitListener(ForgetPasswordActivity activity, ImageInfo info, Dialog dialog) {
        this.activity = activity;
        this.info = info;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The phone text gets a fixed "62" prefix before it is sent.
        new VerificationCodeSender(activity).sendCode("62"+ForgetPasswordActivity.getPhoneInput(activity).getText().toString(), ForgetPasswordActivity.getCaptchaInput(activity).getText().toString(), info.getData().getImageCodeId());
        dialog.dismiss();
    }
}
