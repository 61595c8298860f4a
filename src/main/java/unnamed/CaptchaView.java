package unnamed;

import com.tools.congcong.network.bean.GetPhoneInfo;

/**
 * Screen that sends the SMS code through VerificationCodeSender after the image captcha.
 */
public interface CaptchaView {

    void onPhoneCodeSent(GetPhoneInfo getPhoneInfo);

    void onPhoneCodeFailed(String message);
}
