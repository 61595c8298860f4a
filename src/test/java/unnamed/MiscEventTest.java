/*
 * Robolectric tests of event posting and of helpers behind several screens. They cover a poster
 * that queues events and delivers them on the main looper, threads that each show one error toast
 * and then end, the login captcha tap, a numeric range input filter, password-field detection, the
 * map built when order info is submitted, and a list adapter reusing a row view. The poster test
 * runs the main looper by hand with idle(), so both delivery order and delivering thread can be
 * checked. The toast test waits for each thread to park before counting toasts, then moves the
 * clock on so the threads can finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.account.RecordBean;
import com.tools.congcong.view.ForgetPasswordActivity;
import com.tools.congcong.view.LoginActivity;
import com.tools.congcong.view.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MiscEventTest {

    /**
     * Records each event together with the thread that delivered it, so a test can check order and
     * thread at once.
     */
    public static final class Receiver {
        final List<String> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        public void onEvent(String event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void eventsAreQueuedAndPostedInOrderOnTheMainThread() throws Exception {
        Receiver receiver = new Receiver();
        // The subscription pairs the receiver with its public onEvent method, looked up by
        // reflection.
        Subscription subscription = new Subscription(receiver, Receiver.class.getMethod("onEvent", String.class));
        QueuedEventPoster poster = new QueuedEventPoster(new EventBusHelper(), Looper.getMainLooper(), 10);
        // Enqueueing from a second thread and joining it means both events are queued before the
        // main looper runs. Nothing is delivered until idle() is called.
        Thread sender = new Thread(() -> {
            poster.enqueue(subscription, "first");
            poster.enqueue(subscription, "second");
        });
        sender.start();
        sender.join();
        assertTrue(receiver.events.isEmpty());

        // Running the main looper delivers both events in enqueue order, each on the main looper's
        // own thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", "second"), receiver.events);
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), receiver.threads);

        // the queue ran dry, so the next event sends a new message
        poster.enqueue(subscription, "third");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("third", receiver.events.get(2));
    }

    @Test
    public void eachErrorToastThreadShowsItsToastAndEnds() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Each thread gets a click listener built on a live activity; the six threads cover the
        // register, login and password-reset screens.
        Thread[] threads = {new RegisterInputToastThread(new RegisterClickListener(register)), new RegisterPhoneToastThread(new RegisterSendCodeClickListener(register)),
                new LoginPhoneToastThread(new CaptchaRefreshClick(login)), new ResetPhoneToastThread(new SendCodeClickListener(forget)),
                new LoginErrorToastThread(new LoginCaptchaClickListener(login)), new ResetInputToastThread(new ForgetPasswordSubmitListener(forget))};
        // Counting from the current total keeps the check apart from any toasts shown earlier.
        int shown = ShadowToast.shownToastCount();
        for (Thread thread : threads) {
            // Threads start one at a time, and the next starts only after this one has parked or
            // ended.
            thread.start();
            while (thread.isAlive() && thread.getState() != Thread.State.WAITING) { // in its looper, the toast shown
                Thread.sleep(10);
            }
        }
        // Exactly one toast per thread, six in all.
        assertEquals(shown + 6, ShadowToast.shownToastCount());
        // Moving the clock on by 4 seconds is expected to let each thread end, and each then gets
        // up to 5 seconds to do so.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        for (Thread thread : threads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void tappingTheLoginCaptchaWithNoPhoneDoesNotCrash() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int shown = ShadowToast.shownToastCount();
        // The toast may appear after performClick returns, so the loop polls every 10 ms, for up
        // to about 5 seconds, and then exactly one new toast must have been shown.
        login.findViewById(R.id.iv_login_captcha).performClick();
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10); // the error toast of a number that does not start with 8
        }
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void theRangeFilterChecksTheNumberAsTheEditLeavesIt() {
        EditText payday = new EditText(RuntimeEnvironment.getApplication());
        // The filter judges the text as it would read after the edit. Inserting "2" before "5"
        // gives 25, inside 1 to 31, so the insert stays. Inserting "4" before "1" gives 41,
        // outside the range, so that insert is dropped and "1" remains.
        payday.setFilters(new InputFilter[]{new NumberRangeFilter("1", "31")});
        payday.setText("5");
        payday.getText().insert(0, "2");
        assertEquals("25", payday.getText().toString());
        payday.setText("1");
        payday.getText().insert(0, "4");
        assertEquals("1", payday.getText().toString());
    }

    @Test
    public void aVisiblePasswordFieldIsSensitive() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // With the visible-password variation the text is shown on screen, yet the check must
        // still count the field as sensitive.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        assertTrue(InputFieldChecks.isSensitiveInput(field));
    }

    @Test
    public void theOrderInfoCarriesProvinceCityAndArea() {
        UserSession.getInstance().setApplyOrderId("12");
        List<Map<String, Object>> posted = new ArrayList<>();
        // Overriding postOrderMap captures the built map rather than sending it onward.
        new OrderInfoSubmitter(null) {
            @Override
            public void postOrderMap(Map<String, Object> map) {
                posted.add(map);
            }
        }.submitOrderInfo("PT Maju", "0211234", "Jawa Barat", "Kota Bekasi", "Bekasi Timur", "Jl. Melati 3", 1, 2, "25",
                null, null, null);
        // Province, city and area, passed in that order, must land under the keys "provice",
        // "city" and "area".
        assertEquals(Arrays.asList("Jawa Barat", "Kota Bekasi", "Bekasi Timur"),
                Arrays.asList(posted.get(0).get("provice"), posted.get(0).get("city"), posted.get(0).get("area")));
    }

    @Test
    public void aReusedRecordRowShowsItsOwnRecord() {
        LinkedList<RecordBean> records = new LinkedList<>();
        for (String category : new String[]{"Makan", "Transport"}) {
            RecordBean record = new RecordBean();
            record.setCategory(category);
            records.add(record);
        }
        RecordAdapter adapter = new RecordAdapter(RuntimeEnvironment.getApplication());
        adapter.setRecords(records);
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        // The row built for position 0 is handed back as convertView for position 1. The reused
        // row must then show the second record's category, not keep the first.
        View row = adapter.getView(0, null, list);
        row = adapter.getView(1, row, list);
        assertEquals("Transport", ((TextView) row.findViewById(com.tools.congcong.account.R.id.text_category)).getText().toString());
    }
}
