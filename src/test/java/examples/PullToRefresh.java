/*
 * Builds a RefreshLayout with PushRefreshBehavior, a 200 px header view and a plain content view.
 * It measures and lays the layout out at 1080 x 1920, then feeds it two nested pre-scrolls as a
 * finger pulling down. After each pull it prints the content top, the fraction the header reported
 * and the refresh state. It then ends the nested scroll and runs 1 s of looper time so the layout
 * can settle.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cz.refreshlayout.library.RefreshLayout;
import unnamed.PushRefreshBehavior;
import unnamed.RefreshHeader;

/**
 * Pulls a RefreshLayout (push behavior, 200 px header) down by the content and lets go:
 * bash build/example.sh PullToRefresh
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefresh {

    @Test
    public void pull() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout headerView = new FrameLayout(context);
        headerView.setMinimumHeight(200);
        View content = new View(context);
        // A one-element array lets the header lambda store the latest fraction, since a lambda
        // cannot assign a local variable.
        float[] fraction = new float[1];
        RefreshHeader header = f -> fraction[0] = f;
        RefreshLayout layout = new RefreshLayout(context, new PushRefreshBehavior(), header, headerView, content);
        // Measure and layout must run before any scroll so the header and content have positions.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);

        for (int drag : new int[]{300, 450}) {
            // A negative dy is the finger moving down. The drags are 300 and 450 px, each a
            // separate call.
            layout.onNestedPreScroll(content, 0, -drag, new int[2]);
            System.out.printf("finger down %d px: content top %d, header %.2f pulled, %s%n",
                    drag, content.getTop(), fraction[0], layout.getRefreshState());
        }
        layout.onStopNestedScroll(content);
        System.out.println("let go: " + layout.getRefreshState());
        // Runs the tasks due within 1 s so any settling after release finishes before the content
        // top is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("settled: content top " + content.getTop());
    }
}
