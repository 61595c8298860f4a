/*
 * Checks MainActivity's home tab against orders that the tests move through the local API server.
 * register and order create the orders, and operator endpoints move them. The UI logs in from the
 * account tab, and home() reads back the fragment in the content container. Because the app
 * fetches the status asynchronously, checks poll with waitFor, and reopen or recreate make the tab
 * ask again. Further tests cover the banner, the product click while logged out, an expired token
 * and the update dialog driven by the installed version code.
 */
package com.tools.congcong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tools.congcong.fragment.AccountFragment;
import com.tools.congcong.fragment.AuditHomeFragment;
import com.tools.congcong.fragment.HomeFragment;
import com.tools.congcong.fragment.LoanSuccessfragment;
import com.tools.congcong.fragment.PaySuccessFragment;
import com.tools.congcong.fragment.RefuseHomeFragment;
import com.tools.congcong.fragment.ReviewFragment;
import com.tools.congcong.view.BasicInformationActivity;
import com.tools.congcong.view.LoanBankActivity;
import com.tools.congcong.view.LoginActivity;
import com.tools.congcong.view.MainActivity;
import com.tools.congcong.view.MarketTransferActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Store;
import unnamed.UserSession;

/** The home tab: the fragment of the order's status, its buttons, the product click, 0401 and the update dialog. */
public class MainTest extends AppTest {

    static final String PASSWORD = "pass1234";

    /** Registers PHONE through the stand-in's HTTP API; the captcha's text is read from its store. */
    static void register(String phone) throws Exception {
        // Registers the same way as the form tests, but sends the number bare, without a 62
        // prefix, and requires code 0 from the final registration call.
        String id = api("ex/user/getImageCode").getAsJsonObject("data").get("imageCodeId").getAsString();
        Field field = ApiServer.class.getDeclaredField("api");
        field.setAccessible(true);
        Object api = field.get(null);
        field = api.getClass().getDeclaredField("store");
        field.setAccessible(true);
        // The image code's answer is read from the server's store through its private api and
        // store fields; captchas maps an id to an array whose first element is the text.
        String text = ((Store) field.get(api)).captchas.get(id)[0];
        api("ex/user/sendValidateCode?phoneNo=" + phone + "&imageCodeId=" + id + "&imageCode=" + text);
        String code = api("operator/sms/" + phone).get("msg").getAsString();
        assertEquals(0, api("ex/user/register/password?phoneNo=" + phone + "&password=" + PASSWORD + "&code=" + code).get("code").getAsInt());
    }

    /** Registers PHONE and opens an order for the second product, moved to STATUS by the operator. */
    static void order(String phone, int status) throws Exception {
        register(phone);
        // The order is filed through the API as the new user, with amount 1500000 and days 14. It
        // must answer code 0 before the operator endpoint moves it to STATUS.
        String token = api("ex/user/login/loginApply?phoneNo=" + phone + "&password=" + PASSWORD).getAsJsonObject("data").get("token").getAsString();
        URLConnection c = new URL(System.getProperty("api.url") + "ex/order/applyOrder?amount=1500000&days=14").openConnection();
        c.setRequestProperty("x-auth-token", token);
        // try-with-resources closes the response stream once the body is read.
        try (InputStream in = c.getInputStream()) {
            assertEquals(0, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt());
        }
        assertEquals(0, api("operator/status/" + phone + "/" + status).get("code").getAsInt());
    }

    /** Lets time pass until the condition holds (at most 10 s): the app's requests take what they take. */
    void waitFor(BooleanSupplier condition) {
        // Polls every 100 ms for at most 100 rounds, then checks the condition once more, so
        // meeting it on the last round still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.waitMs(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    Fragment home() {
        // Null whenever something other than MainActivity is in front, so waiting for a non-null
        // fragment also waits for the home screen.
        return host.current() instanceof MainActivity
                ? ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.content) : null;
    }

    /** First launch: consent, then the home tab with the fragment of the status. */
    void start() throws Exception {
        host.launch();
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        waitFor(() -> home() != null);
    }

    /** Logs in through the login screen that the account tab opens, then back to the home tab. */
    void login(String phone) throws Exception {
        start();
        host.tap("btn_mine");
        assertTrue(host.current() instanceof LoginActivity);
        host.type("et_login_mobile_phone", phone);
        host.type("et_login_password", PASSWORD);
        host.tap("tv_login_button");
        // After login the front fragment is AccountFragment, the account tab, so btn_home switches
        // back before the test looks at the status fragment.
        waitFor(() -> home() instanceof AccountFragment);
        host.tap("btn_home");
    }

    /** The app opened again later: the home tab asks the server for the status anew. */
    void reopen() throws Exception {
        host.launch();
        waitFor(() -> home() != null);
    }

    String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The activity in front is recreated, as after a rotation: the framework brings its fragments back. */
    @SuppressWarnings("unchecked")
    void recreate() throws Exception {
        // Reflection reaches AppHost's private stack of activity controllers, whose peek is the
        // front activity. settle then lets the rebuilt fragments load.
        Field field = AppHost.class.getDeclaredField("stack");
        field.setAccessible(true);
        ((Deque<ActivityController<?>>) field.get(host)).peek().recreate();
        host.settle();
    }

    static int status(String phone) throws Exception {
        return api("operator/status/" + phone).getAsJsonObject("data").get("status").getAsInt();
    }

    @Test
    public void homeTabFollowsTheOrderAsTheOperatorMovesIt() throws Exception {
        order("81200000001", 2);
        login("81200000001");
        // Status 2 shows ReviewFragment, with the amount written as "Rp 1500000".
        assertTrue(home() instanceof ReviewFragment);
        waitFor(() -> text("checked_amount").equals("Rp 1500000"));

        // Status 3 gives AuditHomeFragment, approval goes back to ReviewFragment, and disbursal
        // gives LoanSuccessfragment. Each change is followed by reopen, because the tab reads the
        // status when it opens.
        api("operator/status/81200000001/3");
        reopen();
        assertTrue(home() instanceof AuditHomeFragment);

        api("operator/approve/81200000001");
        reopen();
        assertTrue(home() instanceof ReviewFragment);

        api("operator/disburse/81200000001");
        reopen();
        assertTrue(home() instanceof LoanSuccessfragment);
        // The loan screen writes the amount without a space, as "Rp1500000", and lists Alfamart
        // among the repay methods.
        waitFor(() -> text("amount_text").equals("Rp1500000"));
        assertTrue(text("due_date_text").startsWith("Jatuh Tempo:20"));
        assertNotNull(host.find("Alfamart"));
    }

    /** A banner that the server names shows above the products. */
    @Test
    public void homeShowsTheBannerThatTheServerNames() throws Exception {
        Store store = Users.store();
        // bannerUrl is cleared in finally, so the banner does not outlast this test even when an
        // assertion fails.
        store.settings.bannerUrl = "/icon/Banner";
        try {
            start();
            assertTrue(home() instanceof HomeFragment);
            waitFor(() -> host.find("banner") != null && ((ImageView) host.find("banner")).getDrawable() != null);
        } finally {
            store.settings.bannerUrl = "";
        }
    }

    @Test
    public void refusedScreenAppliesAgain() throws Exception {
        order("81200000002", 2);
        api("operator/refuse/81200000002");
        login("81200000002");
        assertTrue(home() instanceof RefuseHomeFragment);
        // The refused screen also shows the amount, written as "Rp 1500000".
        waitFor(() -> text("checked_amount").equals("Rp 1500000"));

        assertEquals("tapped", host.tap("apply_confirm"));
        waitFor(() -> home() instanceof HomeFragment);
        // Applying again resets the order's status on the server to 0 and returns to the product
        // list, after which a view with the text 1350000 appears.
        assertEquals(0, status("81200000002"));
        waitFor(() -> host.find("1350000") != null);
    }

    /** The paid and refused screens come back when the home is recreated (rotation), and the paid one still borrows again. */
    @Test
    public void statusScreensComeBackWhenTheHomeIsRecreated() throws Exception {
        // Status 5 shows RefuseHomeFragment, and the first recreate checks that the refused screen
        // comes back.
        order("81200000007", 5);
        login("81200000007");
        waitFor(() -> home() instanceof RefuseHomeFragment);
        recreate();
        waitFor(() -> home() instanceof RefuseHomeFragment);

        // The status changes on the server only, so the PaySuccessFragment that appears after the
        // recreate shows the rebuilt home reads the status anew.
        api("operator/status/81200000007/7");
        recreate();
        waitFor(() -> home() instanceof PaySuccessFragment);
        recreate();
        assertTrue(home() instanceof PaySuccessFragment);
        // After two recreations the paid screen's button still works and leads back to the product
        // list.
        assertEquals("tapped", host.tap("pay_button"));
        waitFor(() -> home() instanceof HomeFragment);
    }

    /** Leaving the login that the account tab opened, without logging in, comes back to the home tab. */
    @Test
    public void loginLeftUnfinishedReturnsToTheHomeTab() throws Exception {
        start();
        host.tap("btn_mine");
        assertTrue(host.current() instanceof LoginActivity);
        // Back leaves the login unfinished, and a second later the home tab with HomeFragment is
        // in front again.
        host.back();
        host.waitMs(1000);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(home() instanceof HomeFragment);
    }

    @Test
    public void paidScreenBorrowsAgain() throws Exception {
        order("81200000003", 7);
        login("81200000003");
        assertTrue(home() instanceof PaySuccessFragment);

        // Borrowing again resets the status to 0, like apply on the refused screen.
        assertEquals("tapped", host.tap("pay_button"));
        waitFor(() -> home() instanceof HomeFragment);
        assertEquals(0, status("81200000003"));
    }

    @Test
    public void repayMethodsOpenTheirScreens() throws Exception {
        // Status 6 shows LoanSuccessfragment with its repay methods, which the test taps by their
        // visible names.
        order("81200000004", 6);
        login("81200000004");
        Fragment before = home();
        assertTrue(before instanceof LoanSuccessfragment);
        waitFor(() -> host.find("Transfer Bank") != null);

        host.tap("Transfer Bank");
        assertTrue(host.current() instanceof LoanBankActivity);
        assertNotNull(host.find("Rp1500000"));
        host.back();
        // Returning from the bank screen builds a new home fragment. The wait therefore requires a
        // different instance whose methods have loaded before Alfamart is tapped.
        waitFor(() -> home() instanceof LoanSuccessfragment && home() != before && host.find("Alfamart") != null);
        host.tap("Alfamart");
        assertTrue(host.current() instanceof MarketTransferActivity);
        // Only the first two characters of the payment code are checked.
        waitFor(() -> text("text_code").startsWith("88"));
    }

    @Test
    public void productClickLeadsToLoginThenIntoTheApplication() throws Exception {
        register("81200000005");
        start();
        Fragment before = home();
        assertTrue(before instanceof HomeFragment);
        // While logged out, the product opens the login screen. After login the home tab returns
        // with a new HomeFragment, and the same tap opens the basic form with 1000000 and 7 rather
        // than order's 1500000 and 14.
        assertEquals("tapped", host.tap("rl_item"));
        assertTrue(host.current() instanceof LoginActivity);

        host.type("et_login_mobile_phone", "81200000005");
        host.type("et_login_password", PASSWORD);
        host.tap("tv_login_button");
        waitFor(() -> home() instanceof HomeFragment && home() != before && host.find("rl_item") != null);
        assertEquals("tapped", host.tap("rl_item"));
        assertTrue(host.current() instanceof BasicInformationActivity);
        assertEquals("1000000", text("amount"));
        assertEquals("7", text("days"));
    }

    @Test
    public void expiredSessionSendsToLogin() throws Exception {
        // Builds a session with an unknown token and the first launch already done, so launch
        // skips the consent dialog. The app then ends on the login screen with the session logged
        // out.
        UserSession.getInstance().saveToken("expired");
        UserSession.getInstance().savePhoneNo("6281200000006");
        UserSession.getInstance().notifyLogin();
        UserSession.getInstance().setFirstLaunch(false);
        host.launch();
        waitFor(() -> host.current() instanceof LoginActivity);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void updateDialogOnlyWhenTheServerVersionIsNewerAndForcedStays() throws Exception {
        start();
        // With the installed version code as built, a second passes without an update dialog
        // showing.
        host.waitMs(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        // An older app than the server's minimum: the update is forced.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // The version code was lowered to 0 in Robolectric's package manager, and this launch is
        // where the app meets the server's version check with it.
        reopen();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(host.find("Tentukan"));
        // Back leaves the forced dialog showing; "Tentukan" is its button.
        host.back();
        assertTrue(dialog.isShowing());
    }
}
