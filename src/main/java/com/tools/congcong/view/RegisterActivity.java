/*
 * Runs a registration screen with phone, password and verification code fields, a send-code button
 * and a show-password checkbox. Listener classes read the inputs through the static getters at the
 * bottom. When an image code arrives, onImageCodeLoaded shows it in a dialog whose input becomes
 * captchaInput and hands the ImageInfo and dialog to the confirm listener. After a phone code is
 * sent, sendCodeTimer counts down on the send button. Failures are queued as messages, and a
 * successful registration shows the server message and closes the screen.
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

import unnamed.RegisterSendCodeClickListener;
import unnamed.RegisterView;
import unnamed.CaptchaConfirmListener;
import unnamed.CaptchaView;
import unnamed.CodeCountdown;
import unnamed.EditTextUtils;
import unnamed.ImageCodeView;
import unnamed.PasswordVisibilityListener;
import unnamed.RegisterClickListener;
import unnamed.RegisterCloseListener;
import unnamed.RegisterDialogDismissListener;
import unnamed.RegisterInputWatcher;
import unnamed.ScreenUtil;
import unnamed.ToastQueue;

public class RegisterActivity extends BaseActivityFULL implements ImageCodeView,CaptchaView,RegisterView {
    public TextView registerButton;
    public EditText passwordInput;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public EditText captchaInput;
    public TextView loginLink;
    /**
     * Created in initViews around sendCodeButton and started only from onPhoneCodeSent.
     */
    public CodeCountdown sendCodeTimer;
    public CheckBox showPasswordCheck;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_new;
    }

    @Override
    public void initData() {}

    @Override
    public void setListeners() {
        // Only the phone input gets the shared EditTextUtils filter; the three text inputs each
        // get their own RegisterInputWatcher instance.
        EditTextUtils.applyInputFilter(phoneInput);
        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        phoneInput.addTextChangedListener(new RegisterInputWatcher(this));

        passwordInput.addTextChangedListener(new RegisterInputWatcher(this));

        codeInput.addTextChangedListener(new RegisterInputWatcher(this));

        registerButton.setOnClickListener(new RegisterClickListener(this));

        sendCodeButton.setOnClickListener(new RegisterSendCodeClickListener(this));

        loginLink.setOnClickListener(new RegisterCloseListener(this));
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public void onImageCodeLoaded(ImageInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.register_input_dialog, null);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.dialog_no);
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.dialog_yes);
        ImageView codeImage = (ImageView) dialogView.findViewById(R.id.image);
        // captchaInput stays null until the first image code dialog opens, and each new dialog
        // replaces it, so getCaptchaInput returns the input of the latest dialog.
        captchaInput = (EditText) dialogView.findViewById(R.id.input);
        AlertDialog dialog = builder.create();
        // The content view is set after show() because AlertDialog installs its own content when
        // first shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        // If decoding fails the bitmap is null, which leaves the image view empty.
        codeImage.setImageBitmap(decodeBase64Image(info.getData().getImage()));
        // Lets the captcha input inside the dialog bring up the soft keyboard
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancelButton.setOnClickListener(new RegisterDialogDismissListener(this, dialog));
        confirmButton.setOnClickListener(new CaptchaConfirmListener(this, info, dialog));
    }

    @Override
    public void onImageCodeFailed(String message) {
        ToastQueue.enqueueMessage(message);
    }

    @Override
    public void onPhoneCodeFailed(String message) {
        ToastQueue.enqueueMessage(message);
    }

    @Override
    public void onPhoneCodeSent(GetPhoneInfo getPhoneInfo) {
        // The countdown starts only after the code is reported sent; the response object itself is
        // not used.
        sendCodeTimer.startCountdown();
    }

    @Override
    public void onRegisterFailed(String message) {
        ToastQueue.enqueueMessage(message);
    }

    @Override
    public void onRegisterSuccess(ResigisterInfo resigisterInfo) {
        ToastQueue.showToast(resigisterInfo.getMsg());
        // finish() closes the registration screen and returns to the screen below it.
        finish();
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    @Override
    public void initViews() {
        ScreenUtil.setStatusBarTransparent(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.topLayout).getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
        sendCodeButton = (TextView) findViewById(R.id.send);
        passwordInput = (EditText) findViewById(R.id.text1);
        codeInput = (EditText) findViewById(R.id.code);
        phoneInput = (EditText) findViewById(R.id.word1);
        registerButton = (TextView) findViewById(R.id.privacy_word);
        loginLink = (TextView) findViewById(R.id.login);
        // Must be created after sendCodeButton is found, since the countdown is bound to that
        // view.
        sendCodeTimer = new CodeCountdown(sendCodeButton);
        showPasswordCheck = (CheckBox) findViewById(R.id.checkbox);
    }

    public static EditText getPhoneInput(RegisterActivity activity){
        return activity.phoneInput;
    }

    public static EditText getCodeInput(RegisterActivity activity){
        return activity.codeInput;
    }

    public static EditText getPasswordInput(RegisterActivity activity){
        return activity.passwordInput;
    }

    public static TextView getRegisterButton(RegisterActivity activity){
        return activity.registerButton;
    }

    public static EditText getCaptchaInput(RegisterActivity activity){
        return activity.captchaInput;
    }

    /**
     * Decodes the base64 text with Base64.DEFAULT and then the bytes with BitmapFactory. Returns
     * null when the bytes are not an image, and also returns null, after printing the stack trace,
     * when decoding throws, for example on malformed base64.
     */
    public static Bitmap decodeBase64Image(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
