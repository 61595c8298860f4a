/*
 * OkHttp callback for a liveness photo upload. On failure it prints the message and posts an error
 * runnable to the activity's main handler. On success it parses the JSON body into UpPhotoInfo,
 * copies the original and thumbnail URLs into a fresh DataBean stored on the activity, then posts
 * a success runnable. OkHttp calls these methods off the main thread, which is why UI work goes
 * through the handler.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.view.CertificationLivenessActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LivenessUploadCallback implements Callback {

    public final CertificationLivenessActivity activity;

    public LivenessUploadCallback(CertificationLivenessActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
        CertificationLivenessActivity.getMainHandler(this.activity).post(new IOExceptionToastRunnable(this, e));
    }

    /**
     * 请求成功，解析返回的图片地址
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.e("idcard", response.toString());
        // A new Gson and, below, a new DataBean replace the activity's previous ones on every
        // response.
        CertificationLivenessActivity.setGson(this.activity, new Gson());
        // string() reads the whole body and closes it, so the body can be read only this once.
        final String photoResponse = response.body().string();
        // If the JSON has no data object, Gson leaves it null and the getData() call on the next
        // line throws before anything is posted.
        final UpPhotoInfo upPhotoInfo = CertificationLivenessActivity.getGson(this.activity).fromJson(photoResponse, UpPhotoInfo.class);
        Log.e("idcard", upPhotoInfo.getData().getOrginalUrl());
        CertificationLivenessActivity.setPhotoData(this.activity, new UpPhotoInfo.DataBean());
        CertificationLivenessActivity.getPhotoData(this.activity).setOrginalUrl(upPhotoInfo.getData().getOrginalUrl());
        CertificationLivenessActivity.getPhotoData(this.activity).setThumbnailUrl(upPhotoInfo.getData().getThumbnailUrl());
        CertificationLivenessActivity.getMainHandler(this.activity).post(new UploadSuccessRunnable(this, upPhotoInfo));
    }
}
