package unnamed;

import com.tools.congcong.event.LivenessEvent;
import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.view.CertificationLivenessActivity;
import com.tools.congcong.view.liveness.ResultActivity;

/**
 * Runs on the main thread once the liveness photo is uploaded: the photo screen is told to load
 * the user's photos again, the result screen shows the passed check and the certification closes.
 */
public class UploadSuccessRunnable implements Runnable {
    public final LivenessUploadCallback callback;
    public final UpPhotoInfo response;

    public UploadSuccessRunnable(LivenessUploadCallback callback, UpPhotoInfo response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        CertificationLivenessActivity activity = callback.activity;
        if (response.getCode() != 0) {
            ToastQueue.enqueueMessage(response.getMsg());
            return;
        }
        EventBusHelper.getInstance().post(new LivenessEvent(true));
        ResultActivity.start(activity, true, response.getMsg(),
                CertificationLivenessActivity.getPhotoData(activity).getOrginalUrl());
        activity.finish();
    }
}
