package com.tools.congcong;

import static com.tools.congcong.Users.launch;
import static com.tools.congcong.Users.loan;
import static com.tools.congcong.Users.register;
import static com.tools.congcong.Users.store;
import static com.tools.congcong.Users.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tools.congcong.view.AboutUs;
import com.tools.congcong.view.FeedBackActivity;
import com.tools.congcong.view.FlashActivity;
import com.tools.congcong.view.JsWebActivity;
import com.tools.congcong.view.MainActivity;
import com.tools.congcong.view.NotifiActivity;
import com.tools.congcong.view.SecondUpDateWebActivity;
import com.tools.congcong.view.SecondWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The web jobs: about us (version check, update dialog), feedback, the web screens. */
public class WebTest extends AppTest {

    /**
     * Link of the single loan shop placed in the store's settings, and the URL the shop's web
     * screen must load. Later pages are made by appending a path to it.
     */
    private static final String SHOP = "http://shop.example/pinjam";

    @Test
    public void aboutUsChecksTheVersionAgainstTheServersLatest() throws Exception {
        openAboutUs("81200000015");
        host.tap("version");
        host.waitMs(1000);
        assertEquals("Sudah versi terbaru", ShadowToast.getTextOfLatestToast());

        // With the latest version at 1.0 the check above reports the app as up to date; 1.1 makes
        // the update row open the new-version dialog.
        store().settings.latestVersionName = "1.1";
        try {
            host.tap("about_update");
            host.waitMs(1000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(host.find("Update versi baru"));
            // button2 must report a tap and close the dialog without leaving About us.
            assertEquals("tapped", host.tap("button2"));
            assertFalse(dialog.isShowing());
            assertTrue(host.current() instanceof AboutUs);
        } finally {
            store().settings.latestVersionName = "1.0";
        }
    }

    /** An optional update's dialog goes with back; a forced one ("1") stays. */
    @Test
    public void onlyAForcedUpdateDialogStaysOnBack() throws Exception {
        openAboutUs("81200000016");
        store().settings.latestVersionName = "1.1";
        try {
            host.tap("version");
            host.waitMs(1000);
            Dialog optional = ShadowDialog.getLatestDialog();
            // Back is sent while the optional dialog shows, and it must close the dialog.
            host.back();
            assertFalse(optional.isShowing());

            // Raising the minimum version to match the latest turns the same check into a forced
            // update, whose dialog ignores back.
            store().settings.minVersionName = "1.1";
            host.tap("version");
            host.waitMs(1000);
            Dialog forced = ShadowDialog.getLatestDialog();
            host.back();
            assertTrue(forced.isShowing());
            assertTrue(host.current() instanceof AboutUs);
        } finally {
            store().settings.latestVersionName = "1.0";
            store().settings.minVersionName = "1.0";
        }
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        openAboutUs("81200000011");
        host.tap("contact_layout");
        assertTrue(host.current() instanceof FeedBackActivity);
        host.type("content_input", "Aplikasinya bagus");
        host.tap("submit");
        host.waitMs(1000);

        // The last feedback entry is the one this submit added. Its phone carries 62 in front of
        // the number that was registered.
        Map<String, Object> sent = store().feedback.get(store().feedback.size() - 1);
        assertEquals("6281200000011", sent.get("phone"));
        assertEquals("Aplikasinya bagus", sent.get("content"));
        assertEquals("Terima kasih atas masukan Anda", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AboutUs);
    }

    /** Empty feedback is not sent; a refusal of the server (session ended) shows its message and the screen stays. */
    @Test
    public void feedbackNeedsTextAndShowsTheServersRefusal() throws Exception {
        openAboutUs("81200000017");
        host.tap("contact_layout");
        store().tokens.clear();
        // The count taken before both submits proves at the end that neither submit stored
        // anything.
        int stored = store().feedback.size();
        host.tap("submit");
        host.waitMs(200);
        // The empty-input toast is read through toast(), which falls back to the text in the
        // toast's custom view.
        assertEquals("Silakan masukkan umpan balik", toast());

        host.type("content_input", "Aplikasinya bagus");
        host.tap("submit");
        host.waitMs(1000);
        assertEquals("Sesi berakhir, silakan login kembali", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof FeedBackActivity);
        assertEquals(stored, store().feedback.size());
    }

    @Test
    public void noticesOpenFromTheAccountTabAndBackReturnsToIt() throws Exception {
        register(host, "81200000018");
        launch(host, "81200000018");
        host.tap("layout_notice");
        assertTrue(host.current() instanceof NotifiActivity);
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        assertNotNull(host.find("layout_notice"));
    }

    @Test
    public void termsOpenInTheWebScreenAndBackCloses() throws Exception {
        register(host, "81200000012");
        launch(host, "81200000012");
        host.tap("layout_terms");
        assertTrue(host.current() instanceof JsWebActivity);
        // The terms page address is fixed, and the web screen must have loaded exactly that
        // address.
        assertEquals("https://static.app.example/group2/M00/1B/A5/pIYBAF2tT8SAcCy8AABX9AcQuyA02.html",
                shadowOf((WebView) host.find("wv_activity_web")).getLastLoadedUrl());
        host.tap("ll_back");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void loanShopOpensInTheWebScreenAndBackReturnsToTheAccountTab() throws Exception {
        register(host, "81200000013");
        openShop("81200000013");
        assertTrue(host.current() instanceof SecondWebActivity);
        // The title comes from the shop's name in the store settings, and the loaded URL comes
        // from its link.
        assertEquals("Pinjam Cepat", ((TextView) host.find("webTitle")).getText().toString());
        assertEquals(SHOP, shadowOf((WebView) host.find("homeWebView")).getLastLoadedUrl());
        host.tap("button_goback");
        assertTrue(host.current() instanceof MainActivity);
        // The account tab comes back once the home info has answered.
        for (int i = 0; i < 50 && host.find("layout_terms") == null; i++) {
            host.waitMs(100);
        }
        assertNotNull(host.find("layout_terms"));
    }

    /** Each page that finishes gets the app name and the user id; back steps through the pages before closing. */
    @Test
    public void webScreenHandsThePageTheUserAndGoesBackPageByPage() throws Exception {
        register(host, "81200000014");
        openShop("81200000014");
        WebView web = (WebView) host.find("homeWebView");
        // Calling onPageFinished directly plays the page finishing. The client answers by loading
        // a javascript: URL that passes a JSON object to xxfNativeEvent.
        shadowOf(web).getWebViewClient().onPageFinished(web, SHOP);
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:xxfNativeEvent(") && call.endsWith(")"));
        // substring(26) drops the 26 characters of javascript:xxfNativeEvent( (11 + 14 + 1), and
        // length - 1 drops the closing parenthesis, which leaves only the JSON object.
        JsonObject page = JsonParser.parseString(call.substring(26, call.length() - 1)).getAsJsonObject();
        assertEquals(FlashActivity.getAppName(host.current()), page.get("appName").getAsString());
        // The page's orderId field must hold the user's phone, with the 62 prefix included.
        assertEquals("6281200000014", page.get("orderId").getAsString());

        // A link on the page opens in the screen, and back returns to the first page before closing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SHOP + "/form"));
        assertEquals(SHOP + "/form", shadowOf(web).getLastLoadedUrl());
        // Two history entries let the web view go back. The first back tap must call goBack once
        // and keep the screen open, and the second must close it.
        shadowOf(web).pushEntryToHistory(SHOP);
        shadowOf(web).pushEntryToHistory(SHOP + "/form");
        host.tap("button_goback");
        assertTrue(host.current() instanceof SecondWebActivity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        host.tap("button_goback");
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The loan shop row bound again (the home list refreshed) keeps one spacing between the shops. */
    @Test
    public void loanShopRowBoundAgainKeepsOneSpacing() throws Exception {
        register(host, "81200000019");
        loan(host, "81200000019", 3);
        store().settings.loanShop = List.of(Map.of("name", "Pinjam Cepat", "link", SHOP, "logo", "", "loan", "5000000", "day", "30"));
        launch(host, "81200000019");
        host.tap("btn_home");
        host.waitMs(1000);
        RecyclerView home = (RecyclerView) host.find("recycler_view");
        // Rebinding every row runs the shop row's binding again. The nested shop list at position
        // 1 must still hold exactly one item decoration, not one more for each bind.
        home.getAdapter().notifyDataSetChanged();
        host.waitMs(100);
        RecyclerView shops = home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        assertEquals(1, shops.getItemDecorationCount());
    }

    /** Each web screen loads its page once: back from another app, it still shows the page the user went on to. */
    @Test
    public void webScreensKeepThePageWhenTheUserComesBack() throws Exception {
        // Each web screen type is built on its own with the url and text extras and then set up.
        // Its public webView field is read by reflection.
        for (Class<? extends Activity> type : List.of(JsWebActivity.class, SecondWebActivity.class, SecondUpDateWebActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                    new Intent().putExtra("url", SHOP).putExtra("text", "Pinjam Cepat")).setup();
            WebView web = (WebView) type.getField("webView").get(screen.get());
            assertEquals(SHOP, shadowOf(web).getLastLoadedUrl());
            web.loadUrl(SHOP + "/form");
            // Pause, stop, restart and resume is the lifecycle of leaving for another app and
            // coming back. The web view must still show the page loaded after setup and must not
            // reload the url extra.
            screen.pause().stop().restart().resume();
            assertEquals(type.getSimpleName(), SHOP + "/form", shadowOf(web).getLastLoadedUrl());
            // Each screen is destroyed before the next type is built.
            screen.pause().stop().destroy();
        }
    }

    /** Registers and logs in PHONE, then opens About us from the account tab. */
    private void openAboutUs(String phone) throws Exception {
        register(host, phone);
        launch(host, phone);
        host.tap("layout_about");
        assertTrue(host.current() instanceof AboutUs);
    }

    /** The latest toast's text, also when it shows its own view. */
    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast().getView();
        // A toast with its own view has empty text, so the last child of that view is read
        // instead. This assumes that child is a TextView.
        if (text.isEmpty() && view instanceof ViewGroup) {
            return ((TextView) ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1)).getText().toString();
        }
        return text;
    }

    /** An order under review (status 3), a loan shop offered on its home screen, opened after logging in. */
    private void openShop(String phone) throws Exception {
        loan(host, phone, 3);
        // The shop list replaces the store setting before launch, so it is already there when the
        // app starts and loads its home screen.
        store().settings.loanShop = List.of(Map.of("name", "Pinjam Cepat", "link", SHOP, "logo", "", "loan", "5000000", "day", "30"));
        launch(host, phone);
        host.tap("btn_home");
        host.waitMs(1000);
        // tapText climbs from the text to the nearest parent that has a click listener, so this
        // tap lands on the shop's row.
        tapText(host, "Pinjam Cepat");
    }
}
