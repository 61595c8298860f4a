/*
 * Sets up a horizontal RecyclerView, 300 px wide, with CenterLinearLayoutManager and six fixed 100
 * x 50 px items. After each smoothScrollBy, the helper idle() runs 2 s of main-looper time. The
 * position the manager reports as centred is printed, along with that item's left edge.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cz.recyclerlibrary.adapter.BaseViewHolder;
import com.cz.recyclerlibrary.layoutmanager.base.CenterLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A loan-term picker whose middle item snaps to the centre after each swipe.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerExample {
    static final List<String> TERMS = Arrays.asList("7 d", "14 d", "1 m", "3 m", "6 m", "12 m");

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is made horizontal, so smoothScrollBy below moves along x.
        CenterLinearLayoutManager manager = new CenterLinearLayoutManager(RecyclerView.HORIZONTAL);
        RecyclerView picker = new RecyclerView(activity);
        picker.setLayoutManager(manager);
        picker.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            public int getItemCount() {
                return TERMS.size();
            }

            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Every item is exactly 100 x 50 px, so the 300 px picker shows three items at a
                // time.
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new BaseViewHolder(view);
            }

            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(TERMS.get(position));
            }
        });
        activity.setContentView(picker, new FrameLayout.LayoutParams(300, 50));
        // Lets the first layout pass run before currentPosition is read.
        idle();
        System.out.println("picker 300 px wide, items 100 px; centred: " + TERMS.get(manager.currentPosition()));
        // The swipes move right by 130 and 160 px, back left by 240 px, then right by 1000 px,
        // which is more than the total width of the six items.
        for (int dx : new int[]{130, 160, -240, 1000}) {
            picker.smoothScrollBy(dx, 0);
            idle();
            int position = manager.currentPosition();
            System.out.println("swipe " + dx + " px -> snaps to " + TERMS.get(position) + " (left edge at "
                    + manager.findViewByPosition(position).getLeft() + ")");
        }
    }

    /**
     * Two seconds of main-looper time is given for the scroll to run and for any snap posted after
     * it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
