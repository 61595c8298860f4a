/*
 * Drives RefreshLayout through nested-scroll calls, as a scrolling child would, for three
 * behaviors and checks where the pulled view ends up, the fraction passed to the header and the
 * refresh state. Each layout is measured and laid out at 1080 x 1920 with a 200 px header, so the
 * numbers below follow from that height. A negative dy is a downward pull. After a release, the
 * test advances Robolectric's main looper so the settle animation can finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cz.refreshlayout.library.RefreshLayout;
import cz.refreshlayout.library.RefreshState;

@RunWith(RobolectricTestRunner.class)
public class MiscRefreshTest {

    /**
     * Keeps only the last fraction the layout reports, so each assertion sees the value after the
     * most recent drag.
     */
    static final class Header implements RefreshHeader {
        float fraction;

        @Override
        public void setFraction(float fraction) {
            this.fraction = fraction;
        }
    }

    private final Header header = new Header();

    /** A 1080 x 1920 layout with a 200 px high header. */
    private RefreshLayout layout(HeaderBehavior behavior) {
        FrameLayout headerView = new FrameLayout(RuntimeEnvironment.getApplication());
        // The header's minimum height is what gives it its 200 px height once the layout is
        // measured.
        headerView.setMinimumHeight(200);
        RefreshLayout layout = new RefreshLayout(RuntimeEnvironment.getApplication(), behavior, header, headerView,
                new View(RuntimeEnvironment.getApplication()));
        // Measuring and laying out before any drag gives the views their positions and heights,
        // which the offsets and fractions below depend on.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        return layout;
    }

    @Test
    public void pushBehaviorMovesTheContentAndReportsTheStateAsTheUserDrags() {
        RefreshLayout layout = layout(new PushRefreshBehavior());
        View content = layout.getRefreshView();
        int[] consumed = new int[2];
        // a third of the finger's travel moves the content
        layout.onNestedPreScroll(content, 0, -300, consumed);
        assertEquals(100, content.getTop());
        assertEquals(-100, consumed[1]);
        assertEquals(0.5f, header.fraction, 0f);
        assertEquals(RefreshState.RELEASE_TO_CANCEL, layout.getRefreshState());

        // A further 450 px pull adds 150 px, for a top of 250. The fraction would be 250 / 200 =
        // 1.25, but it stops at 1. Past the header's height the state becomes
        // RELEASE_TO_REFRESHING.
        layout.onNestedPreScroll(content, 0, -450, consumed);
        assertEquals(250, content.getTop());
        assertEquals(1f, header.fraction, 0f);
        assertEquals(RefreshState.RELEASE_TO_REFRESHING, layout.getRefreshState());

        // released past the header's height: refreshing, the content settles under the header
        layout.onStopNestedScroll(content);
        assertEquals(RefreshState.REFRESHING, layout.getRefreshState());
        // The settle runs on the main looper, so the test must advance it before the content
        // reaches its resting top of 200, the header's height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(200, content.getTop());
    }

    @Test
    public void stickyBehaviorMovesTheHeaderAndAShortPullGoesBack() {
        RefreshLayout layout = layout(new StickyRefreshBehavior());
        View headerView = layout.getRefreshHeaderView();
        // Before any pull, the header's bottom is 0, so the header sits wholly above the visible
        // area.
        assertEquals(0, headerView.getBottom());
        layout.onNestedPreScroll(layout.getRefreshView(), 0, -300, new int[2]);
        assertEquals(100, headerView.getBottom());
        assertEquals(RefreshState.RELEASE_TO_CANCEL, layout.getRefreshState());

        // The pull was only 100 of 200 px, so the release animates the header back to 0 and the
        // state returns to NONE.
        layout.onStopNestedScroll(layout.getRefreshView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, headerView.getBottom());
        assertEquals(RefreshState.NONE, layout.getRefreshState());
    }

    @Test
    public void scrollBehaviorScrollsTheLayoutAndAShortPullIsACancel() {
        RefreshLayout layout = layout(new ScrollRefreshBehavior());
        layout.onNestedPreScroll(layout.getRefreshView(), 0, -300, new int[2]);
        // This behavior moves nothing inside the layout: the layout scrolls itself, so a 100 px
        // pull shows as a scrollY of -100.
        assertEquals(-100, layout.getScrollY());
        assertEquals(RefreshState.RELEASE_TO_CANCEL, layout.getRefreshState());
    }

    @Test
    public void anUpwardDragStopsWhereThePullBegan() {
        RefreshLayout push = layout(new PushRefreshBehavior());
        View content = push.getRefreshView();
        int[] consumed = new int[2];
        // The same consumed array is used for both layouts; each call overwrites it, so each
        // assertion reads only the last call's value.
        push.onNestedPreScroll(content, 0, -300, consumed);
        // After a 100 px pull, an upward drag of 150 px only undoes the 100 px offset: the view
        // stops at 0 and consumed[1] reports 100, not 150.
        push.onNestedPreScroll(content, 0, 150, consumed);
        assertEquals(0, content.getTop());
        assertEquals(100, consumed[1]);

        RefreshLayout sticky = layout(new StickyRefreshBehavior());
        View headerView = sticky.getRefreshHeaderView();
        sticky.onNestedPreScroll(sticky.getRefreshView(), 0, -300, consumed);
        sticky.onNestedPreScroll(sticky.getRefreshView(), 0, 150, consumed);
        assertEquals(0, headerView.getBottom());
        assertEquals(100, consumed[1]);
    }
}
