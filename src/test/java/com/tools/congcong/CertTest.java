/*
 * Runs the loan application forms against the local API server and checks what the server then
 * stores. Accounts are created through the server's HTTP API: register solves the image code by
 * reading its answer out of the server's store and reads the SMS code from an operator endpoint.
 * prepare also files a full application, so a test can start from saved data. Tests then log in
 * through the UI, open the basic form from the home tab's first product and go on to the
 * other-information screen and its three contact screens. Fields are compared with the server's
 * order endpoints read as that user, and waitUntil polls because the app's requests finish
 * asynchronously.
 */
package com.tools.congcong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tools.congcong.view.BasicInformationActivity;
import com.tools.congcong.view.FamilyContectActivity;
import com.tools.congcong.view.MainActivity;
import com.tools.congcong.view.OtherInformationActivity;
import com.tools.congcong.view.SubmitPhontoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import unnamed.UserSession;

/** The loan application forms: basic information, the contacts, company and other information. */
public class CertTest extends AppTest {

    static final String PASSWORD = "pass1234";
    /**
     * Contact arrays in the JSON form the server takes for familyContacts, friendContacts and
     * coworkerContacts; prepare URL-encodes them into its request.
     */
    static final String FAMILY = "[{\"name\":\"Ahmad\",\"phoneNo\":\"081311112222\",\"gender\":0,\"relation\":8}]";
    static final String FRIEND = "[{\"name\":\"Rina\",\"phoneNo\":\"081333334444\",\"gender\":1,\"relation\":1}]";
    static final String COWORKER = "[{\"name\":\"Joko\",\"phoneNo\":\"081355556666\",\"gender\":0,\"relation\":0}]";

    @Test
    public void basicInformationIsSubmittedStoredAndReadBack() throws Exception {
        register("81200000001");
        login("81200000001");
        openBasicForm();
        // The form opens on the product's amount and days.
        assertEquals("1000000", text("amount"));
        assertEquals("7", text("days"));
        fillBasicForm();
        // The region view joins the three picks, province, city and district, with hyphens.
        assertEquals("Jawa Barat-Kota Bekasi-Bekasi Timur", text("et_region"));
        host.tap("submit_button");
        waitUntil(() -> host.current() instanceof OtherInformationActivity);

        // Read through the server as the logged-in user, the stored record shows each wheel
        // position sent as its code. Sex pick 1 is stored as 1, education pick 2 as 2 and
        // occupation pick 3 as 3.
        JsonObject stored = asUser(UserSession.getInstance().getToken(), "ex/order/getApplyOrderInfo").getAsJsonObject("data");
        assertEquals("Budi Santoso", stored.get("name").getAsString());
        assertEquals("3171234567890123", stored.get("idCardNo").getAsString());
        assertEquals(1, stored.get("sex").getAsInt());
        assertEquals(2, stored.get("education").getAsInt());
        assertEquals(3, stored.get("occupation").getAsInt());
        assertEquals("Jawa Barat", stored.get("province").getAsString());
        assertEquals("Bekasi Timur", stored.get("district").getAsString());
        // operator/status exposes the order's amount as the server holds it.
        assertEquals("1000000", api("operator/status/81200000001").getAsJsonObject("data").get("amount").getAsString());

        // The next visit shows what the server keeps.
        host.launch();
        openBasicForm();
        // This is a fresh launch while still logged in, so the form is refilled from the server,
        // and the wait covers the request that fills et_name.
        waitUntil(() -> !text("et_name").isEmpty());
        assertEquals("Budi Santoso", text("et_name"));
        // Sex code 1 reads back as "Perempuan", education 2 as "SMA/SMK" and occupation 3 as
        // "Buruh".
        assertEquals("Perempuan", text("et_sex"));
        assertEquals("SMA/SMK", text("et_education"));
        assertEquals("Buruh", text("et_occupation"));
        assertEquals("Jawa Barat-Kota Bekasi-Bekasi Timur", text("et_region"));
        assertEquals("budi@example.com", text("et_email"));
    }

    @Test
    public void contactsFromThePhoneAndTheOtherInformationAreSubmitted() throws Exception {
        register("81200000002");
        login("81200000002");
        openBasicForm();
        fillBasicForm();
        host.tap("submit_button");
        waitUntil(() -> host.current() instanceof OtherInformationActivity);
        Activity other = host.current();

        // image5 opens the family contact screen. The contact picked there keeps the typed name
        // "Ahmad Santoso" and only supplies the number, whose separators are stripped to
        // 081311112222.
        host.tap("image5");
        host.type("input1", "Ahmad Santoso");
        host.tap("text1");
        pick(1);
        host.tap("relation_text");
        pick(1);
        pickContact("input2", "Ahmad", "0813-1111 2222");
        host.tap("submit");
        // image6 opens the friend screen and image3 the coworker screen; their rows land in
        // recyclerView2 and recyclerView3.
        host.tap("image6");
        host.type("et_add_friend_name", "Rina");
        host.tap("et_add_friend_relation");
        pick(1);
        pickContact("iv_friend_phone", "Rina", "0813 3333-4444");
        host.tap("tv_friend_save");
        host.tap("image3");
        host.type("et_colleague_name", "Joko");
        host.tap("et_colleague_gender");
        pick(0);
        pickContact("et_colleague_phone", "Joko", "0813-5555-6666");
        host.tap("tv_colleague_save");
        // Each row shows the contact's name and its digits-only number, joined by a space.
        assertEquals("Ahmad Santoso 081311112222", row("recyclerView1", 0));
        assertEquals("Rina 081333334444", row("recyclerView2", 0));
        assertEquals("Joko 081355556666", row("recyclerView3", 0));

        // Back on the other-information screen the same ids name that screen's fields. text1 is
        // the purpose, input1 to input4 are company name, company phone, address and payday, text2
        // is the salary and text3 is the submit button.
        host.tap("text1");
        pick(2);
        host.type("input1", "PT Maju Jaya");
        host.type("input2", "0215551234");
        host.type("input3", "Jl. Sudirman 1");
        host.tap("text2");
        pick(3);
        host.type("input4", "25");
        assertEquals("tapped", host.tap("text3"));
        waitUntil(() -> host.current() instanceof SubmitPhontoActivity);

        JsonObject stored = asUser(UserSession.getInstance().getToken(), "ex/order/getLoanDetailInfo").getAsJsonObject("data");
        assertEquals("PT Maju Jaya", stored.get("companyName").getAsString());
        assertEquals("25", stored.get("payday").getAsString());
        assertEquals(2, stored.get("purpose").getAsInt());
        assertEquals(3, stored.get("salary").getAsInt());
        // The family entry stores gender 1 from gender pick 1 and relation 9 from relation pick 1.
        // The friend's relation-field pick 1 shows up as gender 1 with relation 0, and the
        // coworker's gender pick 0 as gender 0.
        assertEquals(JsonParser.parseString("[{\"gender\":1,\"name\":\"Ahmad Santoso\",\"phoneNo\":\"081311112222\",\"relation\":9}]"),
                stored.get("familyContacts"));
        assertEquals(JsonParser.parseString("[{\"gender\":1,\"name\":\"Rina\",\"phoneNo\":\"081333334444\",\"relation\":0}]"),
                stored.get("friendContacts"));
        assertEquals(JsonParser.parseString("[{\"gender\":0,\"name\":\"Joko\",\"phoneNo\":\"081355556666\",\"relation\":0}]"),
                stored.get("coworkerContacts"));
        // operator/status reports otherInfo as true once the supplement has been stored.
        assertTrue(api("operator/status/81200000002").getAsJsonObject("data").get("otherInfo").getAsBoolean());
    }

    @Test
    public void savedOtherInformationIsShownAndAContactEditedInPlace() throws Exception {
        // prepare files the whole application in advance. The forms therefore open prefilled, and
        // submitting the basic form unchanged moves on to the other-information screen.
        String token = prepare("81200000003", FAMILY, "1");
        login("81200000003");
        openBasicForm();
        waitUntil(() -> !text("et_name").isEmpty());
        host.tap("submit_button");
        // Waiting for a first row in recyclerView1 covers the request that loads the saved
        // contacts.
        waitUntil(() -> host.current() instanceof OtherInformationActivity && row("recyclerView1", 0) != null);
        Activity other = host.current();
        // prepare sent purpose 1 and salary 2, which show as these labels.
        assertEquals("Biaya pendidikan", text("text1"));
        assertEquals("Rp 4.000.000 - Rp 6.000.000", text("text2"));
        assertEquals("PT Maju Jaya", text("input1"));
        assertEquals("Rina 081333334444", row("recyclerView2", 0));

        // The row opens the family screen on the saved contact; its relation code 8 is the first relation.
        ((RecyclerView) host.find("recyclerView1")).getChildAt(0).performClick();
        host.settle();
        // Clicking a row's view opens the family screen on that contact, with its saved gender 0
        // shown as "Laki-laki".
        assertTrue(host.current() instanceof FamilyContectActivity);
        assertEquals("Ayah", text("relation_text"));
        assertEquals("Laki-laki", text("text1"));
        host.tap("relation_text");
        // Family relation code 8 sits at wheel position 0, so position 2 is stored as 10, as
        // checked further down.
        pick(2);
        // A pick that hands back no contact clears the number; one picked after the relation keeps both.
        ((FamilyContectActivity) host.current()).onActivityResult(48, Activity.RESULT_OK, new Intent());
        // The activity's result handler is called directly with request code 48, RESULT_OK and an
        // empty intent, as if the contacts app had returned without a contact; input2 comes back
        // empty.
        assertEquals("", text("input2"));
        pickContact("input2", "Ahmad", "0813-1111 3333");
        host.tap("submit");
        // The edited contact replaces the original, so the family list still holds one entry.
        assertEquals(1, ((RecyclerView) host.find("recyclerView1")).getAdapter().getItemCount());

        // A renamed friend keeps the gender and relation saved with her.
        ((RecyclerView) host.find("recyclerView2")).getChildAt(0).performClick();
        host.settle();
        // The friend screen's relation field shows the saved gender 1 as "Perempuan".
        assertEquals("Perempuan", text("et_add_friend_relation"));
        host.type("et_add_friend_name", "Rina Wati");
        host.tap("tv_friend_save");
        assertEquals("Rina Wati 081333334444", row("recyclerView2", 0));
        // Editing replaces the row instead of adding a second one, so position 1 has no row.
        assertNull(row("recyclerView2", 1));
        host.tap("text3");
        waitUntil(() -> host.current() instanceof SubmitPhontoActivity);
        JsonObject stored = asUser(token, "ex/order/getLoanDetailInfo").getAsJsonObject("data");
        assertEquals(1, stored.getAsJsonArray("familyContacts").size());
        // The stored relation is 10 and the number is the newly picked one, which confirms the
        // edit reached the server.
        assertEquals(10, stored.getAsJsonArray("familyContacts").get(0).getAsJsonObject().get("relation").getAsInt());
        assertEquals("081311113333", stored.getAsJsonArray("familyContacts").get(0).getAsJsonObject().get("phoneNo").getAsString());
        // FRIEND was saved with gender 1 and relation 1, and both survive the rename.
        assertEquals(1, stored.getAsJsonArray("friendContacts").get(0).getAsJsonObject().get("gender").getAsInt());
        assertEquals(1, stored.getAsJsonArray("friendContacts").get(0).getAsJsonObject().get("relation").getAsInt());
    }

    @Test
    public void basicFormRulesAndRefusal() throws Exception {
        String token = prepare("81200000004", FAMILY, "1");
        login("81200000004");
        openBasicForm();
        waitUntil(() -> !text("et_name").isEmpty());
        host.type("et_email", "");
        assertEquals("not enabled", host.tap("submit_button"));

        host.type("et_email", "budi.example.com");
        host.tap("submit_button");
        // The malformed address is refused on the form with this toast.
        assertEquals("Format kotak surat salah", toastText());
        host.type("et_email", "budi@example.com");
        // 15 digits instead of 16 triggers the length toast, and host.screen lists the toast as
        // its own line.
        host.type("et_idcard", "317123456789012");
        host.tap("submit_button");
        assertEquals("Panjang NIK harus 16 bit", toastText());
        assertTrue(host.screen().contains("\ntoast: Panjang NIK harus 16 bit\n"));
        host.waitMs(500);
        assertTrue(host.current() instanceof BasicInformationActivity);
        // The server still holds the prepared number, so the refused form sent nothing.
        assertEquals("3171234567890123", asUser(token, "ex/order/getApplyOrderInfo").getAsJsonObject("data").get("idCardNo").getAsString());

        // The server refuses once the application has gone to review: its message shows and the form stays.
        api("operator/status/81200000004/2");
        host.type("et_idcard", "3171234567890124");
        host.tap("submit_button");
        waitUntil(() -> "Anda masih memiliki pinjaman yang sedang diproses".equals(toastText()));
        assertTrue(host.current() instanceof BasicInformationActivity);
    }

    @Test
    public void otherInformationRules() throws Exception {
        // Builds ten family contacts, K0 to K9, with numbers 081311110000 to 081311110009 and
        // relation 8. The empty payday leaves the form unsendable until one is typed.
        StringBuilder ten = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            ten.append(i == 0 ? "" : ",").append("{\"name\":\"K").append(i).append("\",\"phoneNo\":\"08131111000").append(i).append("\",\"gender\":0,\"relation\":8}");
        }
        prepare("81200000005", ten.append("]").toString(), "");
        login("81200000005");
        openBasicForm();
        waitUntil(() -> !text("et_name").isEmpty());
        host.tap("submit_button");
        // A row at position 9 shows that all ten contacts have loaded.
        waitUntil(() -> host.current() instanceof OtherInformationActivity && row("recyclerView1", 9) != null);
        Activity other = host.current();

        // Payday is a day of the month; without it the form can't be sent.
        host.type("input4", "32");
        // 32 is refused outright and the field is left empty, while 31 is kept and enables submit.
        assertEquals("", text("input4"));
        assertEquals("not enabled", host.tap("text3"));
        host.type("input4", "31");
        assertEquals("31", text("input4"));
        assertTrue(host.find("text3").isEnabled());

        // A number of six same digits is refused; the eleventh family contact is not added.
        host.tap("image5");
        host.type("input1", "Dewi");
        host.tap("text1");
        pick(1);
        host.tap("relation_text");
        pick(0);
        // The picked number contains six sevens in a row and is refused with a toast, leaving the
        // family screen open for another pick.
        pickContact("input2", "Dewi", "0813-777777-1");
        host.tap("submit");
        assertEquals("Nomor telepon tidak valid", toastText());
        assertTrue(host.current() instanceof FamilyContectActivity);
        pickContact("input2", "Dewi", "0813-7654-3210");
        host.tap("submit");
        // The second number passes the screen's own check, but the list then refuses an eleventh
        // entry with a toast and keeps ten.
        waitUntil(() -> "Hanya dapat menambahkan sepuluh kontak".equals(toastText()));
        assertEquals(10, ((RecyclerView) host.find("recyclerView1")).getAdapter().getItemCount());
    }

    // ---- the user's steps

    /** A new account on the stand-in, as the register screen makes it (image code, SMS code). */
    static void register(String phone) throws Exception {
        // Walks the registration steps: fetch an image-code id, send the validation code with the
        // answer read from the server's store, read that code from operator/sms, and register with
        // it. The API calls prefix the number with 62, while the SMS lookup uses it bare.
        String id = api("ex/user/getImageCode").getAsJsonObject("data").get("imageCodeId").getAsString();
        api("ex/user/sendValidateCode?phoneNo=62" + phone + "&imageCodeId=" + id + "&imageCode=" + captcha(id));
        String sms = api("operator/sms/" + phone).get("msg").getAsString();
        api("ex/user/register/password?phoneNo=62" + phone + "&password=" + PASSWORD + "&code=" + sms);
    }

    /** The text of an image code, which the stand-in keeps in its store. */
    static String captcha(String id) throws Exception {
        // Reflection reaches ApiServer's static api field and its handler's store field. captchas
        // maps an image-code id to an array whose first element is the expected answer.
        Field api = Class.forName("server.ApiServer").getDeclaredField("api");
        api.setAccessible(true);
        Object handler = api.get(null);
        Field store = handler.getClass().getDeclaredField("store");
        store.setAccessible(true);
        return ((server.Store) store.get(handler)).captchas.get(id)[0];
    }

    /**
     * An account whose application was filled in earlier (on another phone): basic information,
     * company and the contacts, with these family contacts and this payday. Answers its token.
     */
    static String prepare(String phone, String family, String payday) throws Exception {
        register(phone);
        // Logs in through the API to get the token for the two filing calls; the tests log in
        // again through the UI afterwards.
        String token = api("ex/user/login/loginApply?phoneNo=62" + phone + "&password=" + PASSWORD)
                .getAsJsonObject("data").get("token").getAsString();
        // applyOrder carries the basic information, with every code 0 and the region Bali, Kota
        // Denpasar, Denpasar Barat.
        asUser(token, "ex/order/applyOrder?amount=1000000&days=7&name=Budi&motherName=Siti&sex=0&education=0"
                + "&occupation=0&idCardNo=3171234567890123&privince=Bali&city=Kota+Denpasar&district=Denpasar+Barat"
                + "&addressDetail=Jl.+Gatot+5&email=budi@example.com");
        // supplementUserDetail carries company, purpose 1, salary 2, the payday and the three
        // contact lists. The contact arrays are URL-encoded because their quotes, braces and
        // commas would otherwise break the query string.
        asUser(token, "ex/order/supplementUserDetail?companyName=PT+Maju+Jaya&companyPhoneNo=0215551234"
                + "&detailAddress=Jl.+Sudirman+1&purpose=1&salary=2&payday=" + payday
                + "&familyContacts=" + URLEncoder.encode(family, StandardCharsets.UTF_8)
                + "&friendContacts=" + URLEncoder.encode(FRIEND, StandardCharsets.UTF_8)
                + "&coworkerContacts=" + URLEncoder.encode(COWORKER, StandardCharsets.UTF_8));
        return token;
    }

    /** GETs PATH of the stand-in as the user of TOKEN. */
    static JsonObject asUser(String token, String path) throws Exception {
        // The token goes in the x-auth-token header, and the whole body is parsed as one JSON
        // object.
        URLConnection connection = new URL(System.getProperty("api.url") + path).openConnection();
        connection.setRequestProperty("x-auth-token", token);
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** First launch: consent, then the product asks for the login. */
    void login(String phone) throws Exception {
        host.launch();
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        // On first launch the home tab shows the product before any login, and tapping it while
        // logged out opens the login screen.
        waitUntil(() -> host.current() instanceof MainActivity && host.find("rl_item") != null);
        host.tap("rl_item");
        host.type("et_login_mobile_phone", phone);
        host.type("et_login_password", PASSWORD);
        host.tap("tv_login_button");
        // A successful login ends back on MainActivity.
        waitUntil(() -> host.current() instanceof MainActivity);
    }

    /** The home tab's first product opens the basic information form. */
    void openBasicForm() {
        waitUntil(() -> host.current() instanceof MainActivity && host.find("rl_item") != null);
        host.tap("rl_item");
        // Half a second lets the tap's navigation settle before the form is checked.
        host.waitMs(500);
        assertTrue(host.current() instanceof BasicInformationActivity);
    }

    void fillBasicForm() {
        host.type("et_name", "Budi Santoso");
        host.type("et_mother_name", "Siti Aminah");
        host.type("et_idcard", "3171234567890123");
        host.tap("et_sex");
        pick(1);
        host.tap("et_education");
        pick(2);
        host.tap("et_occupation");
        pick(3);
        host.tap("et_region");
        // The region picker is driven by tapping the names of the province, the city and the
        // district in turn.
        host.tap("Jawa Barat");
        host.tap("Kota Bekasi");
        host.tap("Bekasi Timur");
        host.type("et_address", "Jl. Ahmad Yani 5");
        host.type("et_email", "budi@example.com");
    }

    /** Turns the wheel of the picker dialog to POSITION and confirms. */
    void pick(int position) {
        // The wheel takes the position as text, and "Baiklah" is the dialog's confirm button.
        host.wheel(String.valueOf(position));
        host.tap("Baiklah");
    }

    /** Taps VIEW and picks NAME with NUMBER in the phone's contacts app. */
    void pickContact(String view, String name, String number) {
        // Uses performClick on the view instead of host.tap, then settle, so the contacts app is
        // in front before host.contact answers with the name and number.
        host.find(view).performClick();
        host.settle();
        assertEquals("picked", host.contact(name, number));
    }

    void waitUntil(BooleanSupplier done) {
        // Polls every 100 ms for at most 100 rounds, about 10 s. The final assertion checks once
        // more, so a condition met on the last round still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            host.waitMs(100);
        }
        assertTrue(done.getAsBoolean());
    }

    String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The name and number a contact list shows in its row N, null when it has none. */
    String row(String list, int n) {
        RecyclerView rows = (RecyclerView) host.find(list);
        // findViewByPosition only answers for rows that are laid out, so a missing row, or a list
        // without a layout manager, gives null.
        View row = rows.getLayoutManager() == null ? null : rows.getLayoutManager().findViewByPosition(n);
        return row == null ? null : ((TextView) row.findViewById(R.id.text_desc)).getText() + " "
                + ((TextView) row.findViewById(R.id.text_phone)).getText();
    }

    /** The text of the latest toast. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        return toast == null ? null : texts(toast.getView());
    }

    /**
     * Walks depth first: a TextView gives its text, a ViewGroup gives its children's texts joined
     * in order, and any other view gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
