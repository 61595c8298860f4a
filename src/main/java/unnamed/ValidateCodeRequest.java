package unnamed;

import com.tools.congcong.network.bean.GetPhoneInfo;

import okhttp3.FormBody;

/**
 * Asks the server to send the SMS code; the answer is parsed as GetPhoneInfo.
 */
public class ValidateCodeRequest extends BaseRequest {

    public ValidateCodeRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    public void requestValidateCode(FormBody.Builder builder) {
        super.post(ApiConfig.getUrl() + "/ex/user/sendValidateCode", builder);
    }

    @Override
    public Class<?> getResponseClass() {
        return GetPhoneInfo.class;
    }
}
