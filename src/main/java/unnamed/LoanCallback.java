package unnamed;

import com.tools.congcong.network.bean.ImageInfo;

/**
 * Screen that asks LoanCallbackHolder for an image captcha (login, register, reset password).
 */
public interface LoanCallback {

    void onImageCodeLoaded(ImageInfo info);

    void onImageCodeFailed(String message);
}
