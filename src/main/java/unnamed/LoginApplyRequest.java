/*
 * Binds the login-apply endpoint to the shared form-posting request, so replies are typed as
 * LoginInfo.
 */
package unnamed;

import com.tools.congcong.network.bean.LoginInfo;

import okhttp3.FormBody;

public class LoginApplyRequest extends BaseRequest{
    public LoginApplyRequest(ResultCallback callback) {
        super(callback);
    }

    public void postForm(FormBody.Builder form){
        // The path is appended to the configured base URL on every post.
        super.postForm(ApiConfig.getUrl()+"/ex/user/login/loginApply",form);
    }

    @Override
    public Class<?> getResultClass() {
        return LoginInfo.class;
    }
}
