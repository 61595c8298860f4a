package unnamed;

import com.tools.congcong.network.bean.UpUserImageInfo;

/**
 * Screen that submits the certificate photos: shows messages and goes on once they are taken.
 */
public interface BaseView {
    void showToast(String message);

    void onUploadSuccess(UpUserImageInfo response);
}
