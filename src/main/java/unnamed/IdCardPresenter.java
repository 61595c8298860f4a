/*
 * A one-off BaseRequest only names IdCardImageBean as the response class; the call itself goes out
 * on the application's shared OkHttpClient, with a RequestCallback wrapping that request.
 */
package unnamed;

import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.IdCardImageBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads the photo of the ID card (multipart, part "file"); the answer reaches the view through
 * IdCardUploadCallback.
 */
public class IdCardPresenter {
    /**
     * Receives the upload's outcome; IdCardUploadCallback reaches it through getView.
     */
    public final IdCardImageCallback view;

    public IdCardPresenter(IdCardImageCallback view) {
        this.view = view;
    }

    public static IdCardImageCallback getView(IdCardPresenter presenter) {
        return presenter.view;
    }

    public void upload(String imagePath) {
        BaseRequest request = new BaseRequest(new IdCardUploadCallback(this)) {
            @Override
            public Class<?> getResponseClass() {
                return IdCardImageBean.class;
            }
        };
        File file = new File(imagePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // The BaseRequest's own builder sets the URL, the configured base plus this path, and post
        // makes it a POST with the multipart body.
        Request httpRequest = request.newRequestBuilder(ApiConfig.getUrl() + "/ex/order/uploadIdCardImage").post(body).build();
        MyApplication.getInstance().getOkHttpClient().newCall(httpRequest).enqueue(new RequestCallback(request));
    }
}
