package unnamed;

import com.tools.congcong.network.bean.ResigisterInfo;

import okhttp3.FormBody;

/**
 * Registers a new account or resets the password of one (the same form, sent by RegisterRequest),
 * and tells the RegisterView screen how it ended.
 */
public class RegisterPresenter implements ResultCallback {

    public final RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    /**
     * phoneNo carries the "62" prefix; validateCode is the SMS code.
     */
    public void register(String phoneNo, String validateCode, String password, boolean isResetPassword) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phoneNo", phoneNo)
                .add("validateCode", validateCode)
                .add("password", password);
        new RegisterRequest(this).sendRegistration(builder, isResetPassword);
    }

    @Override
    public void onSuccess(Object data, String httpUrl) {
        ResigisterInfo info = (ResigisterInfo) data;
        if (info.getCode() == 0) {
            view.onRegisterSuccess(info);
        } else {
            view.onRegisterFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object tag) {
        view.onRegisterFailed(String.valueOf(tag));
    }
}
