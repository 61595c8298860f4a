/*
 * Feedback screen with a hotline entry, a feedback entry and a text field with a character
 * counter. The submit listener reads that field through getContentInput. showCallDialog shows a
 * fixed service number with confirm and cancel listeners, and dialPhone opens the dialer for a
 * given number. postForm sends a form POST on the application's shared OkHttp client with session
 * and device headers, and FeedBackCallback handles the response. Pressing back posts a
 * MessageEvent on the event bus before the screen closes.
 */
package com.tools.congcong.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.MessageEvent;

import fj.edittextcount.lib.FJEditTextCount;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.BaseRequest;
import unnamed.CallConfirmListener;
import unnamed.EventBusHelper;
import unnamed.FeedBackCallback;
import unnamed.FeedBackDismissListener;
import unnamed.FeedbackClickListener;
import unnamed.FeedbackCloseListener;
import unnamed.FeedbackSubmitListener;
import unnamed.ScreenUtil;
import unnamed.UserSession;

//意见反馈页面
public class FeedBackActivity extends BaseActivityFULL{

    public LinearLayout hotlineLayout;
    public LinearLayout feedbackLayout;
    public FJEditTextCount contentInput;
    public TextView submitButton;
    /**
     * Null until postForm first runs. Callers get it through getGson.
     */
    public Gson gson;

    @Override
    public void setListeners() {
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        hotlineLayout.setOnClickListener(new FeedbackCloseListener(this));
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public void initViews() {
        ScreenUtil.setTranslucentStatus(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.v_fill).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);

        hotlineLayout = findViewById(R.id.customer_phone);
        feedbackLayout = findViewById(R.id.feedback);
        contentInput = findViewById(R.id.content_input);
        submitButton = findViewById(R.id.submit);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }


    public final void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Telepon layanan pelanggan");
        builder.setMessage("081200000000");
        // The confirm and cancel buttons are handled by CallConfirmListener and
        // FeedBackDismissListener.
        builder.setPositiveButton("BAIKLAH", new CallConfirmListener(this));
        builder.setNegativeButton("BATAL", new FeedBackDismissListener(this));
        builder.show();
    }

    public void dialPhone(String phoneNumber){
        // ACTION_DIAL only opens the dialer with the number filled in. It needs no call
        // permission, and the user still has to start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 makes a held back key act only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBusHelper.getDefault().post(new MessageEvent("1"));
            FeedBackActivity.this.finish();
        }
        // Returns false for every key and never calls the superclass.
        return false;
    }
    public static FJEditTextCount getContentInput(FeedBackActivity activity) {
        return activity.contentInput;
    }

    public static Gson getGson(FeedBackActivity activity) {
        return activity.gson;
    }

    public void postForm(String url, FormBody.Builder builder){
        OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();
         // A new Gson is made on each call and replaces the one from before.
         gson = new Gson();
        FormBody body = builder.build();
        // The token comes from UserSession and the version code is turned into a string. The lang
        // header is the locale's toString form, for example "in_ID".
        Request request = new Request.Builder().url(url)
                .addHeader("x-auth-token", UserSession.getInstance().getToken())
                .addHeader("deviceId", BaseRequest.getDeviceId(MyApplication.getInstance()))
                .addHeader("channelId", "106")
                .addHeader("channel", "217")
                .addHeader("version", BaseRequest.getVersionCode(MyApplication.getInstance())+"")
                .addHeader("lang", String.valueOf(this.getResources().getConfiguration().locale))
                .post(body).build();

        Call call = okHttpClient.newCall(request);

        // enqueue runs the request asynchronously. OkHttp calls FeedBackCallback on one of its own
        // threads, not on the main thread.
        call.enqueue(new FeedBackCallback(this));

    }
}
