/*
 * Builds the login form from the phone, password and image-captcha fields and posts it. The reply
 * goes through a callback that holds this model, so the callback can reach the listener.
 */
package unnamed;

import android.util.Log;

import okhttp3.FormBody;

public class LoginModel {

    public LoginListener listener;

    public LoginModel(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that lets the result callback read the listener from the model it holds.
     */
    public static LoginListener getListener(LoginModel loginModel) {
        return loginModel.listener;
    }

    public void login(String phoneNo, String password, String validId, String validCode) {


        Log.e("sssssssss",phoneNo+"/***/"+validId+"/"+validCode);
        FormBody.Builder form = new FormBody.Builder();
        form.add("phoneNo",phoneNo).add("password",password).add("imageCodeId",validId).add("imageCode",validCode);

        submit(form);

    }

    public void submit(FormBody.Builder form){
        LoginApplyRequest request = new LoginApplyRequest(new LoginResultCallback(this));
        request.postForm(form);
    }
}
