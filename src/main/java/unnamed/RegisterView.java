package unnamed;

import com.tools.congcong.network.bean.ResigisterInfo;

/**
 * Screen that registers or resets the password through RegisterPresenter.
 */
public interface RegisterView {

    void onRegisterSuccess(ResigisterInfo resigisterInfo);

    void onRegisterFailed(String message);
}
