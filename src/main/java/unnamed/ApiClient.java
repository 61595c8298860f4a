package unnamed;

import com.tools.congcong.network.bean.ResigisterInfo;

/**
 * Screen that registers or resets the password through ForgetPasswordRequest.
 */
public interface ApiClient {

    void onRegisterSuccess(ResigisterInfo resigisterInfo);

    void onRegisterFailed(String message);
}
