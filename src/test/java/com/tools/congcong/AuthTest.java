/*
 * Drives the account screens of the app through the host, against the local API server that the
 * base class starts, and checks the outcome both on screen and by asking that server directly.
 * Most tests begin with toLogin, which launches the app, accepts the privacy dialog and reaches
 * the login screen from the account tab. The app's requests answer off the test thread, so each
 * step that waits on the server is wrapped in until, which lets time pass in 50 ms steps. Codes
 * the user would receive are read from the server itself: image codes by reflection into its
 * store, SMS codes through the host's operator command.
 */
package com.tools.congcong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tools.congcong.view.ForgetPasswordActivity;
import com.tools.congcong.view.LoginActivity;
import com.tools.congcong.view.MainActivity;
import com.tools.congcong.view.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Store;
import unnamed.ApiConfig;
import unnamed.UserSession;

/** The account jobs: register, log in (with the image code row), reset the password, the account tab. */
public class AuthTest extends AppTest {

    /**
     * Registration: the send button first asks for the image code in a dialog, a correct code
     * starts the SMS countdown, and the SMS code is then read from the server so the form can be
     * submitted.
     */
    @Test
    public void registerWithImageCodeAndSmsCode() throws Exception {
        toLogin();
        host.tap("tv_link_register");
        assertTrue(host.current() instanceof RegisterActivity);
        host.type("word1", "81211110001");
        host.tap("send");
        until(() -> dialogShowing());
        host.type("input", latestCaptcha());
        host.tap("dialog_yes");
        // The label gains its opening bracket only once the SMS send has succeeded and the
        // countdown is running, so this also proves the image code was accepted.
        until(() -> text("send").startsWith("Dapatkan kode("));
        host.type("code", sms("81211110001"));
        host.type("text1", "rahasia1");
        host.tap("privacy_word");
        // Success is shown only by the app returning to the login screen, so the new account is
        // then checked by logging in through the API directly.
        until(() -> host.current() instanceof LoginActivity);
        // The stand-in keeps the phone and the password as the form sent them.
        assertEquals(0, login("81211110001", "rahasia1").get("code").getAsInt());
    }

    /**
     * The first wrong password only shows a toast and keeps the image code row hidden; the second
     * tap with the same wrong password gets the answer that makes the app show the row.
     */
    @Test
    public void logInAskingTheImageCodeAfterBusinessCode0008() throws Exception {
        account("81211110002", "rahasia2");
        toLogin();
        host.type("et_login_mobile_phone", "81211110002");
        host.type("et_login_password", "salah99");
        host.tap("tv_login_button");
        until(() -> toastShown("Nomor ponsel atau kata sandi salah"));
        assertEquals(View.GONE, host.find("rl_captcha").getVisibility());
        host.tap("tv_login_button");
        until(() -> host.find("rl_captcha").getVisibility() == View.VISIBLE);

        // The test waits until the refresh control hides itself before reading the code, so
        // latestCaptcha returns the code this refresh asked for and not an older one.
        host.tap("tv_login_captcha_refresh");
        until(() -> host.find("tv_login_captcha_refresh").getVisibility() == View.GONE);
        host.type("et_login_captcha", latestCaptcha());
        host.type("et_login_password", "rahasia2");
        host.tap("tv_login_button");
        until(() -> host.current() instanceof MainActivity);
        // The expected text is the number with the 62 prefix, keeping its first three and last
        // three digits: 6281211110002 becomes 628********002.
        assertEquals("628********002", text("text_phone"));
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void resetPasswordWithImageCodeAndSmsCode() throws Exception {
        account("81211110003", "lama1234");
        toLogin();
        host.type("et_login_mobile_phone", "81211110003");
        // The forget link carries the number typed on the login form over to the reset screen.
        host.tap("tv_link_forget");
        assertEquals("81211110003", text("phoneInput"));
        host.tap("sendCodeButton");
        until(() -> dialogShowing());
        host.type("captcha_input", latestCaptcha());
        host.tap("captcha_submit");
        until(() -> text("sendCodeButton").startsWith("Dapatkan kode("));
        host.type("codeInput", sms("81211110003"));
        host.type("passwordInput", "baru1234");
        host.tap("next");
        until(() -> host.current() instanceof LoginActivity);
        assertEquals(0, login("81211110003", "baru1234").get("code").getAsInt());
        // The old password must now be refused, so a reset that created a second password would
        // fail here.
        assertNotEquals(0, login("81211110003", "lama1234").get("code").getAsInt());
    }

    @Test
    public void accountTabShowsThePhoneCallsServiceAndClearsData() throws Exception {
        account("81211110004", "rahasia4");
        toLogin();
        logIn("81211110004", "rahasia4");
        // The account tab comes back once the home info has answered.
        until(() -> host.find("text_phone") != null);
        assertEquals("628********004", text("text_phone"));

        host.tap("layout_call_service");
        until(() -> dialogShowing());
        // The number is fetched from the server, not written into the test, so the dialog text and
        // the dial intent are compared against whatever the server currently answers.
        String number = api("ex/app/getServicePhone").get("data").getAsString();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(number, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's work, so the dial activity it starts is recorded
        // before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());

        host.tap("layout_clear_data");
        // The confirm button of the clear dialog is found by its text.
        host.tap("确定");
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Leaving the account tab and coming back makes the app check the session again, and with
        // the data cleared it must open login.
        host.tap("btn_home");
        host.tap("btn_mine");
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** Only a debuggable build's server row opens the server list; the checked entry becomes the API's URL (no request is sent). */
    @Test
    public void debuggableBuildChoosesTheServerFromTheAccountTab() throws Exception {
        account("81211110007", "rahasia7");
        toLogin();
        logIn("81211110007", "rahasia7");
        until(() -> host.find("layout_environment") != null);
        // In a build that is not debuggable, the tap must leave the latest dialog exactly as it
        // was, meaning no new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        host.tap("layout_environment");
        assertSame(before, ShadowDialog.getLatestDialog());

        // The flag is set on the running app's own ApplicationInfo, so the same screen now behaves
        // as a debuggable build without a relaunch.
        host.current().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        host.tap("layout_environment");
        assertTrue(dialogShowing());
        // The server entry is tapped by its text; choosing it only changes the configured URL,
        // which is read back at once.
        assertEquals("tapped", host.tap("http://test-api.example/"));
        assertEquals("http://test-api.example/", ApiConfig.getUrl());
    }

    /** PhoneInputTextWatcher: phone 8-13 and password 4-10; the image code only for a number 8xxx. */
    @Test
    public void loginFormRules() throws Exception {
        toLogin();
        View login = host.find("tv_login_button");
        // Seven digits is one short of the minimum of eight, so the button stays off even with a
        // valid four-letter password.
        host.type("et_login_mobile_phone", "8121111");
        host.type("et_login_password", "abcd");
        assertFalse(login.isClickable());
        host.type("et_login_mobile_phone", "81211110");
        assertTrue(login.isClickable());
        // Eleven characters is one past the password maximum of ten, which turns the button off
        // again.
        host.type("et_login_password", "abcdefghijk");
        assertFalse(login.isClickable());

        // A number starting with 0 is not of the 8xxx form, so asking for an image code is refused
        // with the service error toast and the refresh control stays visible.
        host.type("et_login_mobile_phone", "0812111100");
        host.tap("tv_login_captcha_refresh");
        until(() -> toastShown(host.current().getString(R.string.msg_prompt_error_service)));
        assertEquals(View.VISIBLE, host.find("tv_login_captcha_refresh").getVisibility());
    }

    /** Register: the form rule, the number check, a wrong image code, the countdown, a wrong SMS code. */
    @Test
    public void registerRules() throws Exception {
        toLogin();
        host.tap("tv_link_register");
        View register = host.find("privacy_word");
        // Before anything is typed the link takes a tap, and the form's rule refuses it.
        host.tap("privacy_word");
        until(() -> toastShown(host.current().getString(R.string.register_input_error)));
        host.type("word1", "8121111");
        host.type("code", "1234");
        host.type("text1", "abcd");
        assertFalse(register.isClickable());
        host.type("word1", "81211110005");
        assertTrue(register.isClickable());
        host.type("text1", "abcdefghijk");
        assertFalse(register.isClickable());

        // A number starting with 0 is refused before any image code dialog opens.
        host.type("word1", "0812111100");
        host.tap("send");
        until(() -> toastShown(host.current().getString(R.string.app_rename)));
        assertFalse(dialogShowing());

        host.type("word1", "81211110005");
        host.tap("send");
        until(() -> dialogShowing());
        // A wrong image code shows its toast, and the label gains no bracket because no countdown
        // starts.
        host.type("input", "????");
        host.tap("dialog_yes");
        until(() -> toastShown("Kode gambar salah"));
        assertFalse(text("send").contains("("));

        host.tap("send");
        until(() -> dialogShowing());
        host.type("input", latestCaptcha());
        host.tap("dialog_yes");
        until(() -> text("send").startsWith("Dapatkan kode("));
        assertFalse(host.find("send").isEnabled());
        // Idling past the 60-second countdown must enable the button again and put back the plain
        // label, including its trailing space.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertTrue(host.find("send").isEnabled());
        assertEquals("Dapatkan kode ", text("send"));

        // A five-digit code the server never sent must be refused, and the app stays on the
        // register screen.
        host.type("code", "99999");
        host.type("text1", "rahasia5");
        host.tap("privacy_word");
        until(() -> toastShown("Kode verifikasi salah atau kedaluwarsa"));
        assertTrue(host.current() instanceof RegisterActivity);
    }

    /** Reset: the form rule, the number check, and a server refusal that keeps the screen open. */
    @Test
    public void resetPasswordRules() throws Exception {
        toLogin();
        host.tap("tv_link_forget");
        View next = host.find("next");
        host.type("phoneInput", "81211110006");
        // A three-digit code keeps the button off and four digits turn it on, with phone and
        // password otherwise valid.
        host.type("codeInput", "123");
        host.type("passwordInput", "abcd");
        assertFalse(next.isClickable());
        host.type("codeInput", "1234");
        assertTrue(next.isClickable());
        host.type("passwordInput", "abcdefghijk");
        assertFalse(next.isClickable());

        // The form is valid here, so the toast comes from the separate number check that rejects
        // the leading 0.
        host.type("phoneInput", "0812111100");
        host.type("passwordInput", "abcd");
        host.tap("next");
        until(() -> toastShown(host.current().getString(R.string.register_input_error)));

        // A well-formed number with no account reaches the server, whose refusal toast must leave
        // the reset screen open.
        host.type("phoneInput", "81211110006");
        host.tap("next");
        until(() -> toastShown("Nomor belum terdaftar"));
        assertTrue(host.current() instanceof ForgetPasswordActivity);
    }

    // ---- helpers

    /** First launch, the privacy dialog accepted, then the 'Saya' tab, which opens the login screen. */
    private void toLogin() throws Exception {
        host.launch();
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        until(() -> host.current() instanceof MainActivity);
        // The home info comes first: its answer checks the selected tab again, which opens login once more.
        until(() -> host.find("real_amount") != null);
        host.waitMs(500);
        host.tap("btn_mine");
        assertTrue(host.current() instanceof LoginActivity);
    }

    /**
     * Fills in and submits the login form, then waits for the main screen, which appears only
     * after the server accepts the credentials.
     */
    private void logIn(String phone, String password) {
        host.type("et_login_mobile_phone", phone);
        host.type("et_login_password", password);
        host.tap("tv_login_button");
        until(() -> host.current() instanceof MainActivity);
    }

    /** Lets time pass until the condition holds (at most 10 s). */
    private void until(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms, so about 10 seconds of app time pass before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            host.waitMs(50);
        }
        // The condition is checked once more so that a timeout fails the test instead of passing
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Whether a toast showed this text, as its own text or in its view. */
    private static boolean toastShown(String text) {
        // Toasts with plain text are matched by the shadow's own lookup; toasts built with a
        // custom view need the view search below.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        // a copy: the app shows some toasts from its own threads while this reads
        for (Toast toast : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())) {
            if (toast.getView() != null && holds(toast.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        // Searches the view tree depth first and stops at the first text view whose whole text
        // equals TEXT.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the image code the stand-in handed out last (its store keeps the answers). */
    private static String latestCaptcha() throws Exception {
        // The server keeps its handler object in a private static field, and the store hangs off
        // that object's private field, so both are read by reflection.
        Field api = ApiServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object handlers = api.get(null);
        Field storeField = handlers.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Store store = (Store) storeField.get(handlers);
        // The server's threads add codes to the same map, so the store's lock is held while
        // reading.
        synchronized (store) {
            String[] latest = null;
            for (String[] c : store.captchas.values()) {
                // Each entry holds the code text first and its issue time second; the time is
                // compared as a number so the newest code wins. At least one code must have been
                // issued, or no entry is chosen.
                if (latest == null || Long.parseLong(c[1]) > Long.parseLong(latest[1])) {
                    latest = c;
                }
            }
            return latest[0];
        }
    }

    private String sms(String phone) throws Exception {
        // The operator command answers JSON whose msg field carries the SMS code last sent to that
        // phone.
        return JsonParser.parseString(host.operator("sms " + phone)).getAsJsonObject().get("msg").getAsString();
    }

    private static JsonObject login(String phone, String password) throws Exception {
        // The API expects the number with the 62 country prefix, which the form adds for the user.
        return api("ex/user/login/loginApply?phoneNo=62" + phone + "&password=" + password);
    }

    /** An account made through the stand-in's API, as the register screen makes one. */
    private void account(String phone, String password) throws Exception {
        // The same three requests the register screen makes: fetch an image code ID, send the SMS
        // with that ID and the newest image code, then register with the SMS code.
        JsonObject image = api("ex/user/getImageCode");
        String id = image.getAsJsonObject("data").get("imageCodeId").getAsString();
        api("ex/user/sendValidateCode?phoneNo=62" + phone + "&imageCodeId=" + id + "&imageCode=" + latestCaptcha());
        api("ex/user/register/password?phoneNo=62" + phone + "&validateCode=" + sms(phone) + "&password=" + password);
    }
}
