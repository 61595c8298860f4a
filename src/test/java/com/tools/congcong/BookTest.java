/*
 * Drives the bookkeeping screens end to end through the shared host. A class-wide setup starts the
 * local API server on a fresh store whose settings ask for the fake page. Each test then launches
 * the app, passes the consent dialog and lands on AccountActivity. Records are entered on
 * AddRecordActivity's keypad and read back from the current pager page's list, the row views and
 * the header ticker. Helpers read view text by id, tap keys with an assertion that each tap
 * landed, and open a row's long-press menu.
 */
package com.tools.congcong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;
import com.tools.congcong.account.AccountActivity;
import com.tools.congcong.account.AddRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

import server.ApiServer;
import server.Store;

/** The bookkeeping screens, which the flash info's fakePage "1" opens instead of the loan app. */
public class BookTest extends AppTest {

    /**
     * Runs once before every test of the class, so all tests share one server and one store with
     * fakePage set to "1". The store lives in a temp file that is removed when the JVM exits.
     */
    @BeforeClass
    public static void fakePage() throws Exception {
        File file = File.createTempFile("book", ".json");
        file.deleteOnExit();
        Store store = Store.open(file.getPath());
        store.settings.fakePage = "1";
        store.dirty = true;
        store.save();
        // Port 0 lets the system choose a free port, and the value start returns is spliced into
        // the URL as the port. The app and the helpers send their requests to api.url.
        System.setProperty("api.url", "http://127.0.0.1:" + ApiServer.start(0, file.getPath()) + "/");
    }

    /**
     * Mirrors a first launch: consent, confirm, then 4 s for the flash screen to move on. The cast
     * throws ClassCastException if anything but the book is in front, which is itself a check that
     * fakePage took effect.
     */
    private AccountActivity openBook() throws Exception {
        host.launch();
        host.tap("agree_check_box");
        host.tap("btn_confirm");
        host.waitMs(4000);
        return (AccountActivity) host.current();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Each key id doubles as the assertion message, so a failure names the key that did not report
     * "tapped".
     */
    private void tapKeys(String... keys) {
        for (String key : keys) {
            assertEquals(key, "tapped", host.tap(key));
        }
    }

    private void save() {
        host.tap("button_save");
        host.waitMs(100);
    }

    /**
     * The ticker shows the header total without decimals: 12.50 reads as "12" and 3.00 as "3".
     */
    private String ticker(AccountActivity book) {
        return ((TickerView) book.findViewById(R.id.ticker)).getText();
    }

    /**
     * Takes the ListView of whichever fragment the pager shows, reached through the adapter's
     * fragments field, so the count covers the visible day only.
     */
    private ListView list(AccountActivity book) {
        return book.pagerAdapter.fragments.get(book.viewPager.getCurrentItem()).listView;
    }

    private void recordOption(AccountActivity book, int option) {
        // A long press on the first row's amount, then a tap on the option, as a finger gives them.
        assertEquals("tapped", host.longTap("text_record_amount"));
        // Option 0 picks the "Hapus" entry, which the tests use to delete the row; any other value
        // picks "Edit".
        assertEquals("tapped", host.tap(option == 0 ? "Hapus" : "Edit"));
    }

    @Test
    public void fakePageOpensTheBookOnTodaysEmptyPage() throws Exception {
        AccountActivity book = openBook();
        assertEquals("0", ticker(book));
        Date today = new Date();
        // Both views hold dates formatted in the default locale, so the expected strings are built
        // with the same locale rather than written as fixed text.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(today), text("text_amount"));
        assertEquals(new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(today), text("text_total"));
        assertEquals(View.VISIBLE, host.find("layout_empty").getVisibility());
    }

    @Test
    public void keypadAndCategoryAddARecordToTodaysList() throws Exception {
        AccountActivity book = openBook();
        host.tap("button_add");
        assertTrue(host.current() instanceof AddRecordActivity);
        // Clear drops the typed 9, leaving the amount at its empty form "0.00".
        tapKeys("button_9", "button_clear");
        assertEquals("0.00", text("text_amount"));
        // Nothing typed: nothing is saved and the keypad stays.
        save();
        assertTrue(host.current() instanceof AddRecordActivity);
        // Trace: 1, 2, point, 5, 7 gives 12.57, and delete removes the 7, leaving 12.5, shown with
        // two decimals as "12.50".
        tapKeys("button_1", "button_2", "button_dot", "button_5", "button_7", "button_delete");
        assertEquals("12.50", text("text_amount"));
        // The category is chosen by tapping the view whose text is "Food".
        host.tap("Food");
        assertEquals("Food", text("edit_category"));
        save();

        assertTrue(host.current() instanceof AccountActivity);
        assertEquals(1, list(book).getCount());
        assertEquals("Food", text("text_category"));
        assertEquals("12.50", text("text_record_amount"));
        // Once a record exists, the empty placeholder is set to INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, host.find("layout_empty").getVisibility());
        assertEquals("12", ticker(book));
    }

    /** The book recreated, as after a rotation: the framework brings back the day's page with its date and records. */
    @Test
    @SuppressWarnings("unchecked")
    public void daysPageComesBackWhenTheBookIsRecreated() throws Exception {
        openBook();
        host.tap("button_add");
        tapKeys("button_8");
        save();
        // The host keeps its activities in a private stack of controllers, and reflection reaches
        // it so the front one can be recreated like a configuration change. settle then lets the
        // rebuilt views and their data load.
        Field stack = AppHost.class.getDeclaredField("stack");
        stack.setAccessible(true);
        ((Deque<ActivityController<?>>) stack.get(host)).peek().recreate();
        host.settle();
        assertTrue(host.current() instanceof AccountActivity);
        assertEquals("8.00", text("text_record_amount"));
        assertEquals(new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(new Date()), text("text_total"));
    }

    @Test
    public void recordOptionsEditThenDeleteTheRecord() throws Exception {
        AccountActivity book = openBook();
        host.tap("button_add");
        tapKeys("button_8");
        save();

        // Edit reopens the keypad on the existing record, and typing 3 and choosing Transport
        // replaces both values. The count staying at 1 shows the record was changed in place, not
        // added.
        recordOption(book, 1);
        assertTrue(host.current() instanceof AddRecordActivity);
        tapKeys("button_3");
        host.tap("Transport");
        save();
        assertEquals(1, list(book).getCount());
        assertEquals("Transport", text("text_category"));
        assertEquals("3.00", text("text_record_amount"));
        assertEquals("3", ticker(book));

        recordOption(book, 0);
        assertEquals(0, list(book).getCount());
        // After the delete no row view is left, so find answers null.
        assertNull(host.find("text_record_amount"));
        assertEquals("0", ticker(book));
    }

    @Test
    public void amountRulesAndTheDaysTotal() throws Exception {
        AccountActivity book = openBook();
        host.tap("button_add");
        // One decimal point, two decimals at most; a trailing point shows as .00.
        tapKeys("button_1", "button_2", "button_dot");
        assertEquals("12.00", text("text_amount"));
        tapKeys("button_dot", "button_5");
        assertEquals("12.50", text("text_amount"));
        // Trace: 12.50 holds one decimal, so 7 makes it 12.57, and the 9 is dropped because two
        // decimals are already there.
        tapKeys("button_7", "button_9");
        assertEquals("12.57", text("text_amount"));
        // The text 12.57 has five characters, so five deletes empty it and the sixth finds nothing
        // to remove. The empty amount shows as "0.00".
        tapKeys("button_delete", "button_delete", "button_delete", "button_delete", "button_delete", "button_delete");
        assertEquals("0.00", text("text_amount"));
        tapKeys("button_1", "button_2", "button_dot", "button_5");
        // A typed category is saved as typed.
        host.type("edit_category", "Kopi");
        save();

        // Cancel stores nothing.
        host.tap("button_add");
        // Cancel returns straight to the book, and the list still holding one record shows the 4
        // was thrown away.
        tapKeys("button_4", "button_cancel");
        assertTrue(host.current() instanceof AccountActivity);
        assertEquals(1, list(book).getCount());
        assertEquals("Kopi", text("text_category"));

        // A leading point takes digits too; the header total sums the day and drops the cents: 12.5 + 0.75 = 13.
        host.tap("button_add");
        tapKeys("button_dot", "button_7", "button_delete");
        // With a leading point the display reads ".00" rather than "0.00", while the saved row
        // later shows "0.75".
        assertEquals(".00", text("text_amount"));
        tapKeys("button_7", "button_5");
        assertEquals(".75", text("text_amount"));
        save();
        assertEquals(2, list(book).getCount());
        assertTrue(host.find("0.75") instanceof TextView);
        assertEquals("13", ticker(book));
    }
}
