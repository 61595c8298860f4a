package unnamed;

import com.tools.congcong.network.bean.ImageInfo;

/**
 * Screen that asks ImageCodeLoader for an image captcha (login, register, reset password).
 */
public interface ImageCodeView {

    void onImageCodeLoaded(ImageInfo info);

    void onImageCodeFailed(String message);
}
