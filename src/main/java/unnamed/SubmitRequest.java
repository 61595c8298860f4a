/*
 * Sends the certificate photos through BaseRequest and routes the UpUserImageInfo answer to the
 * BaseView given at construction, as success or a toast.
 */
package unnamed;

import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.network.bean.UpUserImageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits the four certificate photos (each as the URLs the upload answered) as a JSON body.
 */
public class SubmitRequest extends BaseRequest {

    public SubmitRequest(final BaseView view) {
        // The callback is fixed here, so each instance reports only to the view it was built with.
        super(new ResultCallback() {
            @Override
            public void onSuccess(Object o, String httpUrl) {
                UpUserImageInfo info = (UpUserImageInfo) o;
                // Only code 0 counts as success; any other code shows the server's message
                // instead.
                if (info.getCode() == 0) {
                    view.onUploadSuccess(info);
                } else {
                    view.showToast(info.getMsg());
                }
            }

            @Override
            public void error(Object o) {
                // Transport failures arrive as an object whose string form is shown as the toast.
                view.showToast(String.valueOf(o));
            }
        });
    }

    @Override
    public Class<?> getResponseClass() {
        // Makes the reply parse as UpUserImageInfo, which the callback then casts.
        return UpUserImageInfo.class;
    }

    public void submit(UpPhotoInfo.DataBean idCardImage, UpPhotoInfo.DataBean handIdCardImage,
                       UpPhotoInfo.DataBean workImage, UpPhotoInfo.DataBean bankImage) {
        Map<String, Object> params = new HashMap<>();
        // Each bean goes into the map as it is; a null argument still gets its key.
        params.put("idCardImage", idCardImage);
        params.put("handIdCardImage", handIdCardImage);
        params.put("workImage", workImage);
        params.put("bankImage", bankImage);
        super.request("POST", ApiConfig.getUrl() + "/ex/order/submitCertificateImage", params);
    }
}
