/*
 * Robolectric tests of CycleViewPager driven by a three-item adapter. setUp places a fresh pager
 * in an activity at 300 by 100, and start() attaches the adapter and a listener that records each
 * selected position. Time moves only when a test calls idle(), which advances the system clock in
 * 16 ms frames and runs a bounded number of queued main-looper tasks per frame. The assertions
 * then read the page aligned with the scroll offset, the selection history, the indicator's fields
 * or the child sizes.
 */
package cz.ralvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.ralvono.indicator.CycleIndicator;
import unnamed.CycleAdapter;

@RunWith(RobolectricTestRunner.class)
public class CycleViewPagerTest {

    /**
     * The items sit in a mutable list so tests can add or clear them and then call
     * notifyDataSetChanged; every page is a TextView whose text is its item.
     */
    static class Pages extends CycleAdapter<String> {
        final List<String> items = new ArrayList<>(Arrays.asList("A", "B", "C"));

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View onCreateView(Context context, ViewGroup container, int viewType, int index) {
            return new TextView(context);
        }

        @Override
        public void onBindView(View view, String data, int index) {
            ((TextView) view).setText(data);
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }
    }

    private CycleViewPager pager;
    private Pages pages;
    /**
     * Listener output is appended in order here; JUnit makes a new test object for each test
     * method, so every test starts with an empty list.
     */
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new CycleViewPager(activity);
        pages = new Pages();
        // These fixed params set the page size behind the pixel assertions, for example the
        // vertical page step of 100.
        activity.setContentView(pager, new FrameLayout.LayoutParams(300, 100));
    }

    private void start() {
        pager.setAdapter(pages);
        pager.setOnScrollChangeListener(new CycleViewPager.OnCycleScrollListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels, boolean anticlock) {
            }

            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Gives the first layout and any posted setup work time to run before a test asserts
        // anything.
        idle(100);
    }

    /** Frames of 16 ms; the pager's runnables post themselves again at once, so each frame runs a few. */
    private void idle(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // For idle(1000) the loop runs 63 frames (t = 0, 16, … 992), which is 1008 ms of clock;
        // within a frame it stops early once the looper is idle.
        for (long t = 0; t < ms; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 8 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /**
     * Polls in 16 ms steps and returns the time waited; on a timeout it stops at 8000 ms with
     * fewer than count selections recorded.
     */
    private long idleUntilSelected(int count) {
        long ms = 0;
        while (selected.size() < count && ms < 8000) {
            idle(16);
            ms += 16;
        }
        return ms;
    }

    /** The text of the page whose left edge is at the scroll offset. */
    private String pageInView() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Checking both axes lets the same lookup work for vertical orientation.
            if (child.getLeft() == pager.getScrollX() && child.getTop() == pager.getScrollY()) {
                return ((TextView) child).getText().toString();
            }
        }
        // Null means no child is aligned with the offset, as happens mid-scroll or with an empty
        // pager.
        return null;
    }

    @Test
    public void pagesGoRoundBothWays() {
        start();
        assertEquals("A", pageInView());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            pager.scrollToNext();
            idle(1000);
            shown.append(pageInView());
        }
        pager.scrollToPrevious();
        idle(1000);
        shown.append(pageInView());
        // Four steps forward from A wrap past C: B, C, A, B. One step back gives A, so the indices
        // are 1, 2, 0, 1, 0.
        assertEquals("BCABA", shown.toString());
        assertEquals(Arrays.asList(1, 2, 0, 1, 0), selected);
        pager.scrollToPrevious();
        idle(1000);
        // A further step back from A wraps backward onto the last item, C, at index 2.
        assertEquals(Integer.valueOf(2), selected.get(selected.size() - 1));
        assertEquals("C", pageInView());
    }

    @Test
    public void autoScrollMovesOnePageEachInterval() {
        start();
        pager.setAutoScrollInterval(1000);
        pager.autoScrollEnabled = true;
        pager.restartAutoScroll();
        // each tick waits the interval, scrolls a page, then the page settles
        long first = idleUntilSelected(1);
        long second = idleUntilSelected(2);
        assertEquals(Arrays.asList(1, 2), selected);
        // The two waits are measured from separate calls, so each must cover a full interval plus
        // the scroll's settle time.
        assertTrue(first > 1000 && second > 1000);
    }

    @Test
    public void verticalPagesKeepTheirPadding() {
        pager.setItemPadding(10);
        pager.setOrientation(1);
        start();
        View first = pager.getChildAt(0);
        // Padding 10 on each side: 300 − 20 = 280 wide and 100 − 20 = 80 high.
        assertEquals(280, first.getMeasuredWidth());
        assertEquals(80, first.getMeasuredHeight());
        pager.scrollToNext();
        idle(1000);
        assertEquals(0, pager.getScrollX());
        // Vertical orientation moves one page height of 100 along Y and leaves X at 0.
        assertEquals(100, pager.getScrollY());
        assertEquals(Arrays.asList(1), selected);
    }

    @Test
    public void indicatorFollowsPagesAndCount() {
        start();
        CycleIndicator indicator = new CycleIndicator(pager.getContext());
        indicator.setViewPager(pager);
        assertEquals(3, indicator.count);
        pager.scrollToNext();
        idle(1000);
        assertEquals(1, indicator.position);
        pages.items.add("D");
        pages.notifyDataSetChanged();
        // The count follows the adapter after notifyDataSetChanged without setViewPager being
        // called again.
        assertEquals(4, indicator.count);
    }

    @Test
    public void withoutCirculationEachPageShowsWhereItIsScrolledTo() {
        pager.setCirculate(false);
        start();
        StringBuilder shown = new StringBuilder();
        // Three forward steps from A reach C and then stay there, because without circulation
        // there is no wrap; the final step back gives B.
        for (int i = 0; i < 3; i++) {
            pager.scrollToNext();
            idle(1000);
            shown.append(pageInView());
        }
        pager.scrollToPrevious();
        idle(1000);
        shown.append(pageInView());
        assertEquals("BCCB", shown.toString()); // the last page stays
    }

    @Test
    public void clearedPagesLeaveAnEmptyPagerThatNoLongerScrolls() {
        start();
        pager.setAutoScrollInterval(1000);
        pager.autoScrollEnabled = true;
        pager.restartAutoScroll();
        // Clearing the data while an auto-scroll step is in flight is the case being checked.
        idle(1500); // the tick is scrolling
        pages.items.clear();
        pages.notifyDataSetChanged();
        idle(5000);
        assertEquals(0, pager.getChildCount());
        assertEquals(0, pager.getScrollX());
        pages.items.add("A");
        // Setting the adapter again shows A at once, with no idle needed before the check.
        pager.setAdapter(pages);
        assertEquals("A", pageInView());
    }
}
