/*
 * Runs the login screen and receives login and captcha results through the LoginView and
 * ImageCodeView callbacks. Input handling lives in listener classes that read the fields through
 * the static getters. On success it stores the token and phone number in UserSession, notifies
 * SessionManager and closes. Error code "0008" shows the captcha row. It registers on the event
 * bus in setListeners and unregisters in onDestroy, and each MessageEvent sets loginFlag.
 */
package com.tools.congcong.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.ImageInfo;
import com.tools.congcong.network.bean.LoginInfo;
import com.tools.congcong.network.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EditTextUtils;
import unnamed.EventBusHelper;
import unnamed.ForgetPasswordClickListener;
import unnamed.ImageCodeView;
import unnamed.LoginCaptchaClickListener;
import unnamed.LoginListener;
import unnamed.LoginPasswordTouchListener;
import unnamed.LoginView;
import unnamed.CaptchaRefreshClick;
import unnamed.PasswordToggleListener;
import unnamed.PhoneInputTextWatcher;
import unnamed.RegisterClick;
import unnamed.ScreenUtil;
import unnamed.SessionManager;
import unnamed.ToastQueue;
import unnamed.UserSession;

public class LoginActivity extends BaseActivityFULL implements LoginView, ImageCodeView {

    public TextView registerLink;
    public TextView forgetLink;
    public TextView loginButton;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public EditText captchaEdit;
    public TextView captchaRefresh;
    public RelativeLayout captchaLayout;
    public CheckBox showPasswordCheck;
    public ImageView captchaImage;
    /**
     * Empty until a captcha loads, then holds the id of the latest captcha image.
     */
    public String captchaId = "";
    public String captchaValue = "";
    /**
     * False until the first MessageEvent arrives, then set by Event.
     */
    public boolean loginFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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
    public void initViews() {
        ScreenUtil.setupStatusBar(this);
        // Sizes the status spacer to the device's status bar height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.status).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
        loginButton = (TextView) findViewById(R.id.tv_login_button);
        phoneEdit = (EditText) findViewById(R.id.et_login_mobile_phone);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        registerLink = (TextView) findViewById(R.id.tv_link_register);
        forgetLink = (TextView) findViewById(R.id.tv_link_forget);
        captchaEdit = (EditText) findViewById(R.id.et_login_captcha);
        captchaRefresh = (TextView) findViewById(R.id.tv_login_captcha_refresh);
        captchaLayout = (RelativeLayout) findViewById(R.id.rl_captcha);
        captchaImage = (ImageView) findViewById(R.id.iv_login_captcha);
        showPasswordCheck = (CheckBox) findViewById(R.id.cb_eye_icon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in setListeners.
        EventBusHelper.getDefault().unregister(this);
    }

    @Override
    public void onImageCodeFailed(String message) {
        showMessage(this, message, false);
    }

    @Override
    public void setListeners() {
        EditTextUtils.setupPasswordInput(passwordEdit);
        showPasswordCheck.setOnCheckedChangeListener(new PasswordToggleListener(this));
        captchaImage.setOnClickListener(new LoginCaptchaClickListener(this));
        captchaRefresh.setOnClickListener(new CaptchaRefreshClick(this));
        EditTextUtils.setupPasswordInput(passwordEdit);
        // Registers only when not yet registered, so repeated setListeners calls do not register
        // twice.
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
        phoneEdit.setOnTouchListener(new LoginPasswordTouchListener(this));
        registerLink.setOnClickListener(new RegisterClick(this));
        forgetLink.setOnClickListener(new ForgetPasswordClickListener(this));
        // Both fields get separate instances of the same watcher class.
        passwordEdit.addTextChangedListener(new PhoneInputTextWatcher(this));
        phoneEdit.addTextChangedListener(new PhoneInputTextWatcher(this));
        loginButton.setOnClickListener(new LoginListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // A message of "2" clears the flag, and any other message such as "1" sets it; a null
        // message would throw here.
        if (event.getMessage().equals("2")) {
            loginFlag = false;
        } else {
            loginFlag = true;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        ToastQueue.showToast(loginInfo.getMsg());
        // Token and phone number are saved before SessionManager is notified and the screen
        // finishes.
        UserSession.getInstance().saveToken(loginInfo.getData().getToken());
        UserSession.getInstance().savePhoneNo(loginInfo.getData().getPhoneNo());
        SessionManager.getInstance().notifyLogin();
        finish();
    }

    @Override
    public void onLoginError(String message, String msgCode) {
        // The error message is queued first, then the code decides whether the captcha row is
        // shown.
        ToastQueue.enqueueMessage(message);
        // "0008" asks for the captcha to be shown
        if (msgCode.equals("0008")) {
            captchaLayout.setVisibility(View.VISIBLE);
        } else {
            captchaLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageCodeLoaded(ImageInfo captchaInfo) {
        // The base64 image is decoded into a bitmap, its id is kept for the next request, and the
        // refresh label is hidden once an image is shown.
        captchaImage.setImageBitmap(RegisterActivity.decodeBase64Image(captchaInfo.getData().getImage()));
        captchaId = captchaInfo.getData().getImageCodeId();
        captchaRefresh.setVisibility(View.GONE);
    }

    public static EditText getPhoneEdit(LoginActivity activity) {
        return activity.phoneEdit;
    }

    public static EditText getPasswordEdit(LoginActivity activity) {
        return activity.passwordEdit;
    }

    public static EditText getCaptchaEdit(LoginActivity activity) {
        return activity.captchaEdit;
    }

    public static String getCaptchaId(LoginActivity activity) {
        return activity.captchaId;
    }

    public static TextView getLoginButton(LoginActivity activity) {
        return activity.loginButton;
    }
}
