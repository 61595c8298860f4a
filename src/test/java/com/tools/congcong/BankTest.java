/*
 * Drives the bank card form, the searchable bank list and the repayment screens, with the Users
 * helpers registering accounts, taking loans and launching the app already logged in. Results are
 * checked both on screen and in the server's Store, which the test reads and sometimes changes
 * directly. Every change to shared state, whether the server's bank list or the permission
 * delegate, is undone in a finally block so later tests start from the usual settings. Screen
 * contents are read through small helpers that turn a view, or a list row, into its visible text.
 */
package com.tools.congcong;

import static com.tools.congcong.Users.launch;
import static com.tools.congcong.Users.loan;
import static com.tools.congcong.Users.register;
import static com.tools.congcong.Users.store;
import static com.tools.congcong.Users.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tools.congcong.fragment.LoanSuccessfragment;
import com.tools.congcong.view.BindBankActivity;
import com.tools.congcong.view.LoanBankActivity;
import com.tools.congcong.view.MainActivity;
import com.tools.congcong.view.MarketTransferActivity;
import com.tools.congcong.view.SearchBankActivity;
import com.tools.congcong.view.SecondUpDateWebActivity;
import com.tools.congcong.view.myViews.AZWaveSideBarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store;

/** The bank jobs: bind a bank card (bank chosen from the searchable list), the repayment screens. */
public class BankTest extends AppTest {

    @Test
    public void bindsTheCardChosenFromTheBankList() throws Exception {
        // The contacts permission is granted up front so the form is not held back by the contacts
        // step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        register(host, "81200000001");
        launch(host, "81200000001");
        openBindBank();

        host.tap("tv_bank_name");
        assertTrue(host.current() instanceof SearchBankActivity);
        host.waitMs(1000);
        chooseBank("BANK BRI");
        assertEquals("BANK BRI", text("tv_bank_name"));
        host.type("et_account_name", "Budi Santoso");
        host.type("et_bank_account", "1234567890");
        assertEquals("tapped", host.tap("tv_submit"));
        host.waitMs(1000);
        assertTrue(host.current() instanceof MainActivity);
        // The server keeps users under the number with its 62 prefix; the code stored for the card
        // must be the one belonging to the bank name picked from the list.
        assertEquals("BRI", store().users.get("6281200000001").bank.get("bankCode").getAsString());

        // The card bound is read back into the form.
        openBindBank();
        assertEquals("Budi Santoso", text("et_account_name"));
        assertEquals("1234567890", text("et_bank_account"));
        assertEquals("BANK BRI", text("tv_bank_name"));
    }

    /** Submit needs the three fields and the contacts uploaded; without the contacts permission it stays off. */
    @Test
    public void submitNeedsEveryFieldAndTheContactsSynced() throws Exception {
        // Request codes the app asks for, so the test can answer the same request later.
        final List<Integer> asked = new ArrayList<>();
        // The phone's permission dialog: it shows, and the user answers below.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                asked.add(requestCode);
                // Returning true tells the support library the request is handled, so no system
                // dialog appears and the test supplies the answer itself; only a contacts request
                // is taken over.
                return permissions[0].equals(Manifest.permission.READ_CONTACTS);
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        try {
            register(host, "81200000002");
            launch(host, "81200000002");
            String[] contacts = {Manifest.permission.READ_CONTACTS};
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(contacts);
            openBindBank();
            // The form must have asked for contacts while opening, since the first recorded
            // request code is the one answered here.
            host.current().onRequestPermissionsResult(asked.get(0), contacts, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("Izinkan akses kontak untuk melanjutkan", ShadowToast.getTextOfLatestToast());
            host.tap("tv_bank_name");
            host.waitMs(1000);
            chooseBank("BANK BCA");
            host.type("et_account_name", "Budi Santoso");
            host.type("et_bank_account", "1234567890");
            // The host answers "not enabled" instead of clicking when the view is disabled.
            assertEquals("not enabled", host.tap("tv_submit"));

            // Allowed: the contacts are uploaded, and submit waits for the last empty field.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(contacts);
            host.current().onRequestPermissionsResult(asked.get(0), contacts, new int[]{PackageManager.PERMISSION_GRANTED});
            // Emptying the account field after the grant checks that the contacts upload alone
            // does not enable submit.
            host.type("et_bank_account", "");
            host.waitMs(1000);
            assertEquals("not enabled", host.tap("tv_submit"));
            host.type("et_bank_account", "1234567890");
            assertTrue(host.find("tv_submit").isEnabled());
        } finally {
            // Resetting the delegate restores the normal permission path for other tests.
            ActivityCompat.setPermissionCompatDelegate(null);
        }
    }

    /** Banks are grouped by their first letter (anything else under "#", last); the side bar scrolls to a letter. */
    @Test
    public void bankListGroupsByLetterAndTheSideBarScrollsToOne() throws Exception {
        // The server's bank list is saved here and put back in the finally block, since the test
        // replaces it.
        List<Map<String, String>> banks = store().settings.banks;
        store().settings.banks = new ArrayList<>(List.of(Map.of("name", "SEABANK", "code", "SEA"),
                Map.of("name", "7 BANK", "code", "B7"), Map.of("name", "bank jago", "code", "JAGO"),
                Map.of("name", "CIMB NIAGA", "code", "CIMB"), Map.of("name", "BANK BCA", "code", "BCA")));
        // Twenty more rows make the list longer than the screen, so jumping to a letter really has
        // to scroll.
        for (int i = 1; i <= 20; i++) {
            store().settings.banks.add(Map.of("name", "MAYBANK " + i, "code", "M" + i));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        try {
            launch(host, null);
            openBindBank();
            host.tap("tv_bank_name");
            host.waitMs(1000);
            // The expected top rows put a lowercase name under its uppercase letter and keep both
            // names in the order the server listed them, since a case-sensitive sort would put the
            // uppercase one first.
            assertEquals(List.of("bank jago", "BANK BCA", "CIMB NIAGA"), rows("recyclerView").subList(0, 3));

            touchLetter("M");
            // Touching M must scroll so that the first bank of that group is the top row shown.
            assertEquals("MAYBANK 1", rows("recyclerView").get(0));
            touchLetter("#");
            // Names starting with a digit fall under "#", which sorts last, so that group's bank
            // is the bottom row once scrolled there.
            assertEquals("7 BANK", rows("recyclerView").get(rows("recyclerView").size() - 1));
            chooseBank("7 BANK");
            assertEquals("7 BANK", text("tv_bank_name"));
        } finally {
            store().settings.banks = banks;
        }
    }

    @Test
    public void bankTransferShowsTheAccountsAndTheBanksPaymentGuide() throws Exception {
        register(host, "81200000003");
        loan(host, "81200000003", 6);
        launch(host, "81200000003");
        host.tap("btn_home");
        host.waitMs(1000);
        tapRow("Transfer Bank");
        assertTrue(host.current() instanceof LoanBankActivity);
        // The amount is shown with the currency prefix and no separators.
        assertEquals("Rp1000000", text("tv_pay_bank_amount"));
        long deadLine = store().orders.get(store().users.get("6281200000003").orderId).deadLine;
        // The app's own formatter is reused so the expected due date matches the screen exactly,
        // whatever the time zone.
        assertEquals("Jatuh Tempo:" + LoanSuccessfragment.formatDate(deadLine, "yyyy-MM-dd HH:mm:ss"), text("tv_pay_bank_deadline_time"));
        // The row list is the failure message, so a wrong count shows what was on screen.
        assertEquals(rows("rv_list").toString(), 3, rows("rv_list").size());
        assertTrue(rows("rv_list").contains("BRI 2621581200000003"));

        host.tap("rl_bri");
        assertTrue(host.current() instanceof SecondUpDateWebActivity);
        assertEquals("How to pay BRI", text("webTitle"));
        String url = shadowOf((WebView) host.find("homeWebView")).getLastLoadedUrl();
        // The guide page is the bank's page on the guide host with a date parameter appended, and
        // only that prefix is checked.
        assertTrue(url, url.startsWith("http://payguide.example/BRI.html?date="));
        host.tap("button_goback");
        assertTrue(host.current() instanceof LoanBankActivity);
        host.tap("back_icon");
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The store payment code comes from the server; once the loan is repaid the server's refusal shows. */
    @Test
    public void storePaymentShowsTheServersCodeUntilRepaid() throws Exception {
        register(host, "81200000004");
        loan(host, "81200000004", 6);
        launch(host, "81200000004");
        host.tap("btn_home");
        host.waitMs(1000);
        tapRow("Alfamart");
        host.waitMs(1000);
        assertTrue(host.current() instanceof MarketTransferActivity);
        Store.Order order = store().orders.get(store().users.get("6281200000004").orderId);
        assertEquals(order.repayCode, text("text_code"));
        assertTrue(text("text_limit").startsWith("waktu efektif:"));
        // Each help row must match the server's help lines one for one, in the same order.
        assertEquals(store().settings.repayHelp, rows("recycler_view"));
        host.tap("iv_back");
        assertTrue(host.current() instanceof MainActivity);
        host.waitMs(1000);

        // The operator command marks the loan repaid on the server, so asking for the store code
        // again gets a refusal and the code field is left empty.
        host.operator("paid 81200000004");
        tapRow("Alfamart");
        host.waitMs(1000);
        assertEquals("Tidak ada tagihan yang harus dibayar", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("text_code"));
    }

    /** Opens the bank card form as the photo step does once the photos are uploaded. */
    private void openBindBank() {
        // The form is started as the photo step starts it; settling and then waiting lets its
        // requests to the server answer.
        host.current().startActivity(new Intent(host.current(), BindBankActivity.class));
        host.settle();
        host.waitMs(1000);
    }

    /** Taps the bank in the list; its result goes back to the form (the host does not hand results back yet). */
    private void chooseBank(String name) {
        // The search screen is kept before the tap, because picking a bank finishes it and the
        // host then reports the form as current.
        Activity search = host.current();
        host.tap(name);
        // receiveResult matches the search screen's intent to the request the form made and hands
        // the form the result code and data that the search screen set.
        shadowOf(host.current()).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** A finger on the side bar at LETTER, at its place in the screen picture. */
    private void touchLetter(String letter) {
        AZWaveSideBarView bar = (AZWaveSideBarView) host.find("bar");
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The letter's vertical centre: top padding plus its index and a half times one letter
        // height, so the first letter sits half a letter below the padding.
        float y = bar.getPaddingTop() + bar.letterHeight() * (List.of(AZWaveSideBarView.LETTERS).indexOf(letter) + 0.5f);
        // Adding the bar's window position turns these bar coordinates into screen coordinates;
        // the x is half a bar width in from the right edge.
        assertEquals("touched", host.touch("bar", at[0] + bar.getWidth() - bar.barWidth / 2, at[1] + y));
        host.waitMs(100);
    }

    /** The rows that the list ID shows, top to bottom, each as its texts. */
    private List<String> rows(String id) {
        RecyclerView list = (RecyclerView) host.find(id);
        List<String> rows = new ArrayList<>();
        // Only rows currently laid out are children of the list, so this reads the visible rows,
        // not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** A finger on the row of the repayment methods that shows TEXT, swiping the list (bank transfer first) to it. */
    private void tapRow(String text) {
        // When the row is off screen, its list is found as the grandparent of the bank transfer
        // row's text and scrolled to its last item, so a lower row appears.
        if (host.find(text) == null) {
            RecyclerView list = (RecyclerView) host.find("Transfer Bank").getParent().getParent();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            host.waitMs(100);
        }
        tapText(host, text);
    }

    private String text(String id) {
        return text(host.find(id));
    }

    /** The text of a text view, or the texts of a row joined by spaces. */
    private static String text(View view) {
        // Any other view is taken to be a row and read depth first, its texts joined by single
        // spaces.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(text(((ViewGroup) view).getChildAt(i)));
        }
        return String.join(" ", texts);
    }
}
