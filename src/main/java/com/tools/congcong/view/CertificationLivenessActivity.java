package com.tools.congcong.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.IdCardImageBean;
import com.tools.congcong.network.bean.UpPhotoInfo;
import com.tools.congcong.view.liveness.LivenessFragment;
import com.tools.congcong.view.liveness.ResultActivity;
import com.wildma.idcardcamera.camera.CameraActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.ApiConfig;
import unnamed.BaseRequest;
import unnamed.BitmapSaver;
import unnamed.IdCardImageCallback;
import unnamed.IdCardPresenter;
import unnamed.ImagePicker;
import unnamed.ToastQueue;
import unnamed.LivenessUploadCallback;
import unnamed.UserSession;

/**
 * Certification: the ID card is photographed and uploaded, then the liveness check runs; its
 * photo is uploaded and the photo screen is told to load the user's photos again.
 */
public class CertificationLivenessActivity extends BaseActivityFULL implements IdCardImageCallback {

    public LinearLayout backLayout;
    public ImageView idCardView;
    public TextView tipText;
    public TextView livenessButton;
    public FrameLayout livenessLayout;
    public LivenessFragment livenessFragment;
    public UpPhotoInfo.DataBean idCardData;
    public UpPhotoInfo.DataBean photoData;
    public Gson gson;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler(CertificationLivenessActivity activity) {
        return activity.mainHandler;
    }

    public static Gson getGson(CertificationLivenessActivity activity) {
        return activity.gson;
    }

    public static Gson setGson(CertificationLivenessActivity activity, Gson gson) {
        activity.gson = gson;
        return gson;
    }

    public static UpPhotoInfo.DataBean getPhotoData(CertificationLivenessActivity activity) {
        return activity.photoData;
    }

    public static UpPhotoInfo.DataBean setPhotoData(CertificationLivenessActivity activity, UpPhotoInfo.DataBean photoData) {
        activity.photoData = photoData;
        return photoData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_liveness;
    }

    @Override
    public void initViews() {
        backLayout = findViewById(R.id.ll_back);
        idCardView = findViewById(R.id.iv_id_card);
        tipText = findViewById(R.id.tv_text_desc);
        livenessButton = findViewById(R.id.btn_next);
        livenessLayout = findViewById(R.id.fl_liveness);
    }

    @Override
    public void setListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The ID card is taken with the ID-card camera (front side).
        idCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.from(CertificationLivenessActivity.this).pick(1);
            }
        });
        livenessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveness();
            }
        });
    }

    @Override
    public void initData() {
        tipText.setText(R.string.id_card_tip);
        livenessButton.setEnabled(false);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CameraActivity.RESULT_CODE && data != null) {
            new IdCardPresenter(this).upload(ImagePicker.getPathFromResult(data));
        }
    }

    @Override
    public void onUploadSuccess(IdCardImageBean bean) {
        idCardData = bean.getData();
        Glide.with(this).load(idCardData.getOrginalUrl()).placeholder(R.mipmap.id_card_static)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(idCardView);
        tipText.setText(R.string.liveness_tip);
        livenessButton.setEnabled(true);
    }

    @Override
    public void onUploadFailed(String message) {
        ToastQueue.enqueueMessage(message);
    }

    public void startLiveness() {
        livenessButton.setVisibility(View.GONE);
        livenessLayout.setVisibility(View.VISIBLE);
        livenessFragment = new LivenessFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_liveness, livenessFragment).commit();
    }

    public void stopLiveness() {
        if (livenessFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(livenessFragment).commitAllowingStateLoss();
            livenessFragment = null;
        }
        livenessLayout.setVisibility(View.GONE);
        livenessButton.setVisibility(View.VISIBLE);
    }

    /**
     * The check passed: its photo is saved and uploaded.
     */
    public void onLivenessResult(Bitmap bitmap) {
        File file = new File(getCacheDir(), "liveness.jpg");
        if (BitmapSaver.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG)) {
            uploadPhoto(file);
        } else {
            ToastQueue.enqueueMessage(getString(R.string.liveness_save_failed));
        }
    }

    /**
     * The check failed: it can be started again, and the result screen tells why.
     */
    public void onLivenessFailed(String message) {
        stopLiveness();
        ResultActivity.start(this, false, message, null);
    }

    public void uploadPhoto(File file) {
        OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        Request request = new Request.Builder()
                .addHeader("x-auth-token", UserSession.getInstance().getToken())
                .addHeader("deviceId", BaseRequest.getDeviceId(MyApplication.getInstance()))
                .addHeader("channelId", "106")
                .addHeader("channel", "217")
                .addHeader("version", "" + BaseRequest.getVersionCode(MyApplication.getInstance()))
                .addHeader("lang", "" + getResources().getConfiguration().locale)
                .url(ApiConfig.getUrl() + "/ex/order/uploadCertificateImage")
                .post(builder.build())
                .build();
        okHttpClient.newCall(request).enqueue(new LivenessUploadCallback(this));
    }
}
