package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tools.congcong.network.bean.ImageInfo;
import com.tools.congcong.view.RegisterActivity;

/**
 * Confirm button of the register captcha dialog: asks for the SMS code with the typed captcha.
 */
public class CaptchaConfirmListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final ImageInfo info;
    public final Dialog dialog;

    public CaptchaConfirmListener(RegisterActivity activity, ImageInfo info, Dialog dialog) {
        this.activity = activity;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new VerificationCodeSender(activity).sendCode("62" + RegisterActivity.getPhoneInput(activity).getText().toString(), RegisterActivity.getCaptchaInput(activity).getText().toString(), info.getData().getImageCodeId());
        dialog.dismiss();
    }
}
