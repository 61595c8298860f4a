package unnamed;

import com.tools.congcong.network.bean.IdCardImageBean;

/**
 * Two separate callbacks: one delivers the uploaded card image bean, the other the failure message.
 */
public interface IdCardImageCallback {
    void onUploadSuccess(IdCardImageBean bean);

    void onUploadFailed(String message);
}
