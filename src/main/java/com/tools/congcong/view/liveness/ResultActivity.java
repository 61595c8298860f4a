/*
 * Shows the outcome of a liveness check from three intent extras, which start fills under the
 * EXTRA_ keys. initViews binds the image, title, message and exit button. initData uses those
 * bindings, so it must run after initViews. The title is chosen by the success flag, the message
 * is shown as given, and the image is loaded by Glide or hidden.
 */
package com.tools.congcong.view.liveness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tools.congcong.R;
import com.tools.congcong.view.BaseActivityFULL;

import unnamed.LivenessResultClickListener;

/**
 * Shows the result of the liveness check: passed or failed, the message, and the uploaded photo
 * when there is one.
 */
public class ResultActivity extends BaseActivityFULL {

    public static final String EXTRA_SUCCESS = "success";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_IMAGE_URL = "imageUrl";

    public ImageView resultImage;
    public TextView resultTitle;
    public TextView resultMessage;
    public TextView exitButton;

    /**
     * Puts the success flag, message and image URL under the keys initData reads, then starts this
     * activity.
     */
    public static void start(Context context, boolean success, String message, String imageUrl) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(EXTRA_SUCCESS, success);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liveness_result;
    }

    @Override
    public void initViews() {
        resultImage = findViewById(R.id.iv_result);
        resultTitle = findViewById(R.id.tv_result_title);
        resultMessage = findViewById(R.id.tv_result_message);
        exitButton = findViewById(R.id.btn_exit);
    }

    @Override
    public void setListeners() {
        exitButton.setOnClickListener(new LivenessResultClickListener(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing flag reads as false, so the failure title is shown.
        boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
        resultTitle.setText(success ? R.string.liveness_success : R.string.liveness_failed);
        // A missing message gives null, which TextView shows as empty text.
        resultMessage.setText(intent.getStringExtra(EXTRA_MESSAGE));
        String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        // isEmpty is true for both null and "", so either one hides the image instead of loading
        // it.
        if (TextUtils.isEmpty(imageUrl)) {
            resultImage.setVisibility(View.GONE);
        } else {
            // DiskCacheStrategy.NONE keeps the photo out of Glide's disk cache, so it is not read
            // back from disk on a later show.
            Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(resultImage);
        }
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }
}
