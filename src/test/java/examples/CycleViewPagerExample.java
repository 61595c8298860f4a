/*
 * Shows a CycleViewPager with three text pages and a CycleIndicator bound to it. The test first
 * prints the page count and the current page. It then turns on auto scroll and samples the
 * indicator once per simulated second for twelve seconds. frames() is what moves time: it advances
 * the Robolectric clock in 16 ms steps and runs pending main-looper tasks, so the pager's posted
 * runnables fire as the clock passes their due times.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cz.ralvono.CycleViewPager;
import cz.ralvono.indicator.CycleIndicator;
import unnamed.CycleAdapter;

/**
 * Three banner pages that go round by auto scroll, followed by an indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerExample {
    /**
     * Page data. The adapter's getCount and getItem both read this list, and the printout maps
     * indicator.position back to a label through it.
     */
    static final List<String> OFFERS = Arrays.asList("Offer A", "Offer B", "Offer C");

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CycleViewPager pager = new CycleViewPager(activity);
        CycleIndicator indicator = new CycleIndicator(activity);
        // Gives the pager a fixed 300 x 100 px size inside the activity.
        activity.setContentView(pager, new FrameLayout.LayoutParams(300, 100));
        pager.setAdapter(new CycleAdapter<String>() {
            public int getCount() {
                return OFFERS.size();
            }

            // Every page gets a fresh TextView. onBindView fills it in from the item at its index.
            public View onCreateView(Context context, ViewGroup container, int viewType, int index) {
                return new TextView(context);
            }

            public void onBindView(View view, String data, int index) {
                ((TextView) view).setText(data);
            }

            public String getItem(int index) {
                return OFFERS.get(index);
            }
        });
        // The indicator is bound only after the adapter is set.
        indicator.setViewPager(pager);
        // Runs 100 ms of frames so that layout and the first posted tasks happen before the
        // indicator is read.
        frames(100);
        System.out.println(indicator.count + " pages, showing " + OFFERS.get(indicator.position));

        // The interval, the autoScrollEnabled flag and restartAutoScroll are all set before any
        // frames run.
        pager.setAutoScrollInterval(1000);
        pager.autoScrollEnabled = true;
        pager.restartAutoScroll();
        System.out.print("auto scroll (1 s interval), the page each second for 12 s:");
        for (int second = 0; second < 12; second++) {
            // The loop below takes t = 0, 16, ..., 992, which is 63 steps. Each "second" therefore
            // advances the clock by 1008 ms, so the samples drift 8 ms later each time.
            frames(1000);
            // substring(6) drops "Offer " and leaves the letter, e.g. "Offer B" becomes "B".
            System.out.print(" " + OFFERS.get(indicator.position).substring(6));
        }
        System.out.println();
    }

    /** 16 ms frames; the pager's runnables post themselves again at once. */
    static void frames(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // Runs at most 8 tasks per frame. A runnable that reposts itself with no delay would
            // otherwise keep the looper busy, and the inner loop would never end.
            for (int i = 0; i < 8 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }
}
