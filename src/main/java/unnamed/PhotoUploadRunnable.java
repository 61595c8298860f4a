/*
 * Receives the parsed upload answer that PhotoUploadCallback posts to the activity's handler,
 * picks the target slot from callback.imageType and writes into SubmitPhontoActivity through its
 * static setters.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.view.SubmitPhontoActivity;

/**
 * Runs on the main thread with the answer of one photo upload: keeps the URLs in the slot of the
 * photo's type (1 ID card, 2 hand-held ID card, 3 work, 4 bank), shows the uploaded image there
 * and checks again whether the photos can be submitted.
 */
public class PhotoUploadRunnable implements Runnable {
    public final PhotoUploadCallback callback;
    public final UpPhotoInfo response;

    public PhotoUploadRunnable(PhotoUploadCallback callback, UpPhotoInfo response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        SubmitPhontoActivity activity = callback.activity;
        // A non-zero code or missing data shows the server's message through ToastQueue and leaves
        // the slot and the image as they were.
        if (response.getCode() != 0 || response.getData() == null) {
            ToastQueue.enqueueMessage(response.getMsg());
            return;
        }
        // The slot gets a new DataBean carrying just the two URLs, not the response's own data
        // object.
        UpPhotoInfo.DataBean image = new UpPhotoInfo.DataBean();
        image.setOrginalUrl(response.getData().getOrginalUrl());
        image.setThumbnailUrl(response.getData().getThumbnailUrl());
        ImageView view;
        int placeholder;
        switch (callback.imageType) {
            case 1:
                SubmitPhontoActivity.setIdCardImage(activity, image);
                view = SubmitPhontoActivity.getIdCardView(activity);
                placeholder = R.mipmap.id_card_static;
                break;
            case 2:
                SubmitPhontoActivity.setHandCardImage(activity, image);
                view = SubmitPhontoActivity.getHandCardView(activity);
                placeholder = R.mipmap.hand_id_card_static;
                break;
            case 3:
                SubmitPhontoActivity.setWorkImage(activity, image);
                view = SubmitPhontoActivity.getWorkView(activity);
                placeholder = R.mipmap.work_card_static;
                break;
            // Any type other than 1, 2 or 3 lands here, so an unexpected value fills the bank
            // slot.
            default:
                SubmitPhontoActivity.setBankImage(activity, image);
                view = SubmitPhontoActivity.getBankView(activity);
                placeholder = R.mipmap.bank_card_static;
                break;
        }
        // The original URL is shown, not the thumbnail; the type's static drawable shows while it
        // loads, and nothing is written to Glide's disk cache.
        Glide.with(activity).load(image.getOrginalUrl()).placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
        // Runs after the slot is set, so the check sees the new image.
        SubmitPhontoActivity.refreshSubmitState(activity);
    }
}
