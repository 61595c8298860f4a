/*
 * Posts a phone number, an image code and an image code id as a form through a new
 * ValidateCodeRequest, with a ValidateCodeCallback built around this sender.
 */
package unnamed;

import okhttp3.FormBody;

public class VerificationCodeSender {

    public CaptchaView callback;

    public VerificationCodeSender(CaptchaView callback) {
        this.callback = callback;
    }

    /**
     * Static accessor for the stored CaptchaView.
     */
    public static CaptchaView getCallback(VerificationCodeSender sender) {
        return sender.callback;
    }

    public void sendCode(String phoneNo, String imageCode, String imageCodeId) {
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("phoneNo", phoneNo)
                .add("imageCode", imageCode)
                .add("imageCodeId", imageCodeId);

        submit(builder);
    }

    public void submit(FormBody.Builder builder) {
        // A new request and callback are created for each submit.
        ValidateCodeRequest validateCodeRequest = new ValidateCodeRequest(new ValidateCodeCallback(this));
        validateCodeRequest.requestValidateCode(builder);
    }

}
