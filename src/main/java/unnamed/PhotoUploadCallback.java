/*
 * OkHttp callback for a photo upload from SubmitPhontoActivity. OkHttp calls it off the main
 * thread, so each outcome is posted to the activity's handler. A failure is printed and posted as
 * an IOExceptionToastRunnable. A response body is parsed with Gson into UpPhotoInfo and posted as
 * a PhotoUploadRunnable.
 */
package unnamed;

import com.google.gson.Gson;
import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.view.SubmitPhontoActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PhotoUploadCallback implements Callback {
    public final SubmitPhontoActivity activity;
    public final int imageType;

    public PhotoUploadCallback(SubmitPhontoActivity activity, int imageType) {
        this.activity = activity;
        this.imageType = imageType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
        // A screen destroyed meanwhile has no handler, and the result is dropped.
        if (SubmitPhontoActivity.getHandler(activity) != null) {
            SubmitPhontoActivity.getHandler(activity).post(
              new IOExceptionToastRunnable(this, e)
            );
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A new Gson is stored on the activity for each response and read back on the next line.
        SubmitPhontoActivity.setGson(activity, new Gson());
        // The whole body is read into memory as a string, and a body can be read only once.
        String body = response.body().string();
        // Malformed JSON throws here, on the OkHttp thread, before anything is posted.
        UpPhotoInfo bean = SubmitPhontoActivity.getGson(activity).fromJson(body, UpPhotoInfo.class);
        // As in onFailure, the parsed result is dropped when the activity has no handler.
        if (SubmitPhontoActivity.getHandler(activity) != null) {
            SubmitPhontoActivity.getHandler(activity).post(
                    new PhotoUploadRunnable(this, bean)
            );
        }
    }
}
