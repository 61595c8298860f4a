/*
 * Posts a registration form to the API, choosing the password-reset path or the register path by
 * flag, and declares ResigisterInfo as the class the reply is parsed into.
 */
package unnamed;

import com.tools.congcong.network.bean.ResigisterInfo;

import okhttp3.FormBody;

public class RegisterRequest extends BaseRequest {

    public RegisterRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    public void sendRegistration(FormBody.Builder builder, boolean isResetPassword) {
        String apiPath;
        if (isResetPassword) {
            apiPath = "/ex/user/login/resetPassword";
        } else {
            apiPath = "/ex/user/register/password";
        }
        // The chosen path is appended to the base URL from ApiConfig on each call.
        super.post(ApiConfig.getUrl() + apiPath, builder);
    }

    @Override
    public Class<?> getBeanClass() {
        return ResigisterInfo.class;
    }
}
