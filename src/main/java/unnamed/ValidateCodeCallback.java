package unnamed;

import com.tools.congcong.network.bean.GetPhoneInfo;

/**
 * Result of ValidateCodeRequest, handed to the CaptchaView of the sender.
 */
public class ValidateCodeCallback implements ResultCallback {

    public final VerificationCodeSender sender;

    public ValidateCodeCallback(VerificationCodeSender sender) {
        this.sender = sender;
    }

    @Override
    public void onSuccess(Object o, String httpUrl) {
        GetPhoneInfo info = (GetPhoneInfo) o;
        // code 0: the SMS is on its way and the countdown may start.
        if (info.getCode() == 0) {
            VerificationCodeSender.getCallback(sender).onPhoneCodeSent(info);
        } else {
            VerificationCodeSender.getCallback(sender).onPhoneCodeFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object o) {
        VerificationCodeSender.getCallback(sender).onPhoneCodeFailed(String.valueOf(o));
    }
}
