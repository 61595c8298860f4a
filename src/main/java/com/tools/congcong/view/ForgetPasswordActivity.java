/*
 * Password-reset screen that acts as the view for three presenter callback sets: the image
 * captcha, the SMS code and the reset request. The phone number from the intent fills the phone
 * field in advance. Listeners and watchers defined elsewhere read the fields through the static
 * getters. A received captcha is decoded from Base64 into a dialog whose input becomes
 * captchaInput. A sent SMS code starts the countdown on the send button, and a successful reset
 * shows the server's message and closes the screen.
 */
package com.tools.congcong.view;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.GetPhoneInfo;
import com.tools.congcong.network.bean.ImageInfo;
import com.tools.congcong.network.bean.ResigisterInfo;

import unnamed.ForgetPasswordVisibilityListener;
import unnamed.RegisterView;
import unnamed.CaptchaCancelListener;
import unnamed.CaptchaView;
import unnamed.CodeCountdown;
import unnamed.EditTextUtils;
import unnamed.ForgetPasswordSubmitListener;
import unnamed.ForgetPasswordCloseListener;
import unnamed.ForgetPasswordTextWatcher;
import unnamed.ImageCodeSubmitListener;
import unnamed.ImageCodeView;
import unnamed.ScreenUtil;
import unnamed.SendCodeClickListener;
import unnamed.ToastQueue;

//忘记密码页面
public class ForgetPasswordActivity extends BaseActivityFULL implements ImageCodeView, CaptchaView, RegisterView {

    public TextView nextButton;
    public TextView sendCodeButton;
    public TextView loginLink;
    public EditText phoneInput;
    public EditText captchaInput;
    public EditText codeInput;
    public EditText passwordInput;
    /**
     * Bound to the R.id.agree checkbox and used as the show-password toggle.
     */
    public CheckBox showPasswordCheck;

    /**
     * Built in initViews around sendCodeButton and started only by onPhoneCodeSent.
     */
    public CodeCountdown codeCountdown;
    /**
     * Null when the intent has no phone extra.
     */
    public String phone;

    @Override
    public void setListeners() {
        // Uses the fields that initViews found, so it has to run after initViews.
        EditTextUtils.setupPasswordInput(passwordInput);
        showPasswordCheck.setOnCheckedChangeListener(new ForgetPasswordVisibilityListener(this));
        // Each of the three fields gets its own ForgetPasswordTextWatcher instance.
        passwordInput.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        codeInput.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        phoneInput.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        nextButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        loginLink.setOnClickListener(new ForgetPasswordCloseListener(this));
    }

    @Override
    public void initViews() {
        ScreenUtil.setTranslucentStatus(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.v_fill).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);

        phone = getIntent().getStringExtra("phone");

        sendCodeButton = findViewById(R.id.sendCodeButton);
        phoneInput = findViewById(R.id.phoneInput);
        codeInput = findViewById(R.id.codeInput);
        passwordInput = findViewById(R.id.passwordInput);
        nextButton = findViewById(R.id.next);
        loginLink = findViewById(R.id.login);
        phoneInput.setText(phone);
        // Has to come after sendCodeButton is found, because the countdown wraps that view.
        codeCountdown = new CodeCountdown(sendCodeButton);
        showPasswordCheck = findViewById(R.id.agree);
    }

    /**
     * Returns null when decoding fails. A null string or invalid Base64 throws, and the exception
     * is caught. Bytes that are not an image make decodeByteArray return null.
     */
    public static Bitmap decodeBase64Image(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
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
    public void onImageCodeLoaded(ImageInfo information) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_forgot_password_dialog, null);
        TextView cancelButton = dialogLayout.findViewById(R.id.captcha_cancel);
        TextView submitButton = dialogLayout.findViewById(R.id.captcha_submit);
        ImageView captchaImage = dialogLayout.findViewById(R.id.image);
        // Replaced by the input of each new captcha dialog, and null before the first one.
        captchaInput = dialogLayout.findViewById(R.id.captcha_input);

        final AlertDialog dialog = builder.create();// 创建一个新的AlertDialog
        dialog.show();// 调用show（）方法;
        // The layout is set after show() because AlertDialog installs its own content while it is
        // shown. A layout set earlier would be replaced.
        dialog.getWindow().setContentView(dialogLayout);//设置弹出框加载的布局;
        // A null bitmap from a failed decode leaves the image view empty.
        captchaImage.setImageBitmap(decodeBase64Image(information.getData().getImage()));
        //解决showDialog后弹出键盘并不会自动弹出
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        cancelButton.setOnClickListener(new CaptchaCancelListener(this, dialog));
        // ImageCodeSubmitListener receives the captcha data and the dialog, so it can submit the
        // answer and close the dialog.
        submitButton.setOnClickListener(new ImageCodeSubmitListener(this, information, dialog));
    }

    @Override
    public void onImageCodeFailed(String message) {
        showMessage(this, message, false);

    }

    @Override
    public void onPhoneCodeFailed(String message) {
        ToastQueue.showError(message);
    }

    @Override
    public void onPhoneCodeSent(GetPhoneInfo information) {
        // The countdown starts only after a confirmed send. A failed send only shows an error.
        codeCountdown.startCountdown();
    }

    @Override
    public void onRegisterFailed(String message) {
        ToastQueue.showError(message);
    }

    @Override
    public void onRegisterSuccess(ResigisterInfo information) {
        ToastQueue.showSuccess(information.getMsg());
        // The screen closes only after a successful reset. Errors go through onRegisterFailed or
        // onPhoneCodeFailed and keep it open.
        finish();
    }

    public static EditText getPhoneInput(ForgetPasswordActivity activity) {
        return activity.phoneInput;
    }

    public static EditText getCodeInput(ForgetPasswordActivity activity) {
        return activity.codeInput;
    }

    public static EditText getPasswordInput(ForgetPasswordActivity activity) {
        return activity.passwordInput;
    }

    /**
     * Returns null until onImageCodeLoaded has inflated the first captcha dialog.
     */
    public static EditText getCaptchaInput(ForgetPasswordActivity activity) {
        return activity.captchaInput;
    }

    public static TextView getNextButton(ForgetPasswordActivity activity) {
        return activity.nextButton;
    }
}
