/*
 * Robolectric tests that drive the recycler library's widgets inside a real Activity. Each test
 * builds its list through show(), which installs the manager and adapter, makes the list the
 * activity's 300×300 content and advances the main looper. tap() clicks rows by adapter position
 * and reads back the texts then on screen, so each assertion is a picture of the visible rows. The
 * Words adapter and row() supply fixed 50 px high text rows for most of the tests.
 */
package com.cz.recyclerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cz.recyclerlibrary.adapter.BaseViewHolder;
import com.cz.recyclerlibrary.adapter.expand.ExpandAdapter;
import com.cz.recyclerlibrary.adapter.tree.TreeAdapter;
import com.cz.recyclerlibrary.adapter.tree.TreeNode;
import com.cz.recyclerlibrary.anim.BaseItemAnimator;
import com.cz.recyclerlibrary.layoutmanager.base.CenterLinearLayoutManager;
import com.cz.recyclerlibrary.layoutmanager.table.TableAdapter;
import com.cz.recyclerlibrary.layoutmanager.table.TableLayoutManager;
import com.cz.recyclerlibrary.layoutmanager.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RecyclerLibraryTest {

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own created,
     * started and resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A null manager skips setLayoutManager, so the list keeps whatever it was built with; the
     * pull-to-refresh test relies on this.
     */
    private RecyclerView show(RecyclerView list, RecyclerView.LayoutManager manager, RecyclerView.Adapter adapter) {
        if (manager != null) {
            list.setLayoutManager(manager);
        }
        list.setAdapter(adapter);
        // The fixed 300 px width sets the centring numbers: a 100 px item centred in 300 px has
        // its left edge at (300 − 100) / 2 = 100.
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 300));
        // Idling here runs the layout pass and any queued work, so assertions see laid-out
        // children.
        idle();
        return list;
    }

    private static void idle() {
        // Advancing the paused main looper's clock by two seconds lets delayed messages run, such
        // as smooth-scroll frames and item animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A width of -1 is MATCH_PARENT; the height is always 50 px, so a 300 px list shows six rows.
     */
    static TextView row(ViewGroup parent, int width) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(width, 50));
        return view;
    }

    /** Taps the rows at these adapter positions in turn; returns the texts of the rows then shown. */
    private static String tap(RecyclerView list, int... positions) {
        for (int position : positions) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so each
            // position must be on screen when tapped.
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            idle();
        }
        StringBuilder text = new StringBuilder();
        // The texts are joined by single spaces in child order, which matches the rows from top to
        // bottom in these linear lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i)).getText());
        }
        return text.toString();
    }

    /**
     * Arrays.asList gives a fixed-size list, so the item count never changes after construction.
     */
    static class Words extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> words;

        Words(String... words) {
            this.words = Arrays.asList(words);
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(row(parent, 100));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(words.get(position));
        }
    }

    @Test
    public void centreItemSnapsAndIsReported() {
        CenterLinearLayoutManager manager = new CenterLinearLayoutManager(RecyclerView.HORIZONTAL);
        List<CharSequence> reported = new ArrayList<>();
        // The listener logs the text of each newly selected view, and the test checks only the
        // latest entry.
        manager.setOnSelectPositionChangedListener((v, x, y) -> reported.add(((TextView) v).getText()));
        Words words = new Words("a", "b", "c", "d", "e", "f");
        RecyclerView list = show(new RecyclerView(activity), manager, words);
        // the first item starts in the middle
        assertEquals(100, manager.findViewByPosition(0).getLeft());
        // Items start with left edges at 100, 200 and 300, so their centres are at 150, 250 and
        // 350. After 130 px these centres move to 20, 120 and 220. Item 1 is nearest the middle at
        // 150, so it snaps to left 100.
        list.smoothScrollBy(130, 0);
        idle();
        assertEquals(1, manager.currentPosition());
        assertEquals(100, manager.findViewByPosition(1).getLeft());
        assertEquals("b", reported.get(reported.size() - 1));
        // a tap centres the item
        manager.findViewByPosition(2).performClick();
        idle();
        assertEquals(2, manager.currentPosition());
        assertEquals(100, manager.findViewByPosition(2).getLeft());
    }

    @Test
    public void expandAdapterOpensAndClosesGroups() {
        // Both groups start closed: the first tap, on Veg at position 1, gives "+Fruit -Veg leek".
        ExpandAdapter<String, String> adapter = new ExpandAdapter<String, String>(Arrays.asList(
                new Pair<>("Fruit", Arrays.asList("apple", "pear")), new Pair<>("Veg", Arrays.asList("leek"))), false) {
            // Group rows reuse the child holder, so every row is a full-width 50 px TextView.
            public BaseViewHolder onCreateGroupHolder(ViewGroup parent) {
                return onCreateChildHolder(parent);
            }

            public BaseViewHolder onCreateChildHolder(ViewGroup parent) {
                return new BaseViewHolder(row(parent, -1));
            }

            public void onBindGroupHolder(BaseViewHolder holder, String group, boolean expand) {
                ((TextView) holder.itemView).setText((expand ? "-" : "+") + group);
            }

            public void onBindChildHolder(BaseViewHolder holder, String item) {
                ((TextView) holder.itemView).setText(item);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        // BaseItemAnimator is installed so the rows added and removed by expanding and collapsing
        // go through its animations.
        list.setItemAnimator(new BaseItemAnimator());
        show(list, new LinearLayoutManager(activity), adapter);
        // After Fruit opens, its two children push Veg to position 3, which is why the last tap is
        // on 3.
        assertEquals("+Fruit -Veg leek", tap(list, 1));
        assertEquals("-Fruit apple pear -Veg leek", tap(list, 0));
        assertEquals("-Fruit apple pear +Veg", tap(list, 3));
        // the rows moved, changed, came and went through the item animator, which is done
        assertFalse(list.getItemAnimator().isRunning());
        // Child 3 is the +Veg row, which must end at full alpha once the animations finish.
        assertEquals(1f, list.getChildAt(3).getAlpha(), 0f);
    }

    @Test
    public void treeAdapterOpensNodesLoadsAndReportsLeaves() {
        // A has children A1 and A2, and A1 has child A1a; L has no children until the load
        // listener gives it some.
        TreeNode a = new TreeNode("A", null);
        a.add("A1").add("A1a");
        a.add("A2");
        List<String> leaves = new ArrayList<>();
        TreeAdapter adapter = new TreeAdapter(Arrays.asList(a, new TreeNode("L", null))) {
            public BaseViewHolder onCreateNodeHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(row(parent, -1));
            }

            public void onBindNode(BaseViewHolder holder, TreeNode node, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(node.getItem()));
            }
        };
        adapter.setLoadListener(node -> {
            if (node.getItem().equals("L")) {
                node.add("L1");
            }
            // The listener is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        adapter.setNodeClickListener((node, v, position) -> leaves.add(node.getItem() + "@" + position));
        RecyclerView list = show(new RecyclerView(activity), new LinearLayoutManager(activity), adapter);
        // Tapping 0 opens A into A A1 A2 L; tapping 1 then opens A1, inserting A1a at position 2.
        assertEquals("A A1 A1a A2 L", tap(list, 0, 1));
        // Position 2 is the leaf A1a, so the rows stay the same; position 4 is L, which the load
        // listener fills with L1 before it opens.
        assertEquals("A A1 A1a A2 L L1", tap(list, 2, 4));
        // Closing A hides A1, A1a and A2 together, even though A1 was itself open.
        assertEquals("A L L1", tap(list, 0));
        // Only the tap on A1a reached the click listener; taps on A, A1 and L did not.
        assertEquals(Arrays.asList("A1a@2"), leaves);
    }

    @Test
    public void tableReportsCellAndRowClicks() {
        List<String> clicks = new ArrayList<>();
        // Three rows of two 100 px cells each; performClick runs synchronously, so the clicks need
        // no idling.
        TableAdapter adapter = new TableAdapter() {
            public int getItemCount() {
                return 3;
            }

            public int getColumnCount() {
                return 2;
            }

            public View onCreateCell(ViewGroup parent, int column) {
                return row(parent, 100);
            }

            public void onBindCell(View cell, int row, int column) {
                ((TextView) cell).setText("r" + row + "c" + column);
            }
        };
        adapter.setOnItemClickListener((view, i) -> clicks.add("cell row " + i));
        adapter.setOnItemLongClickListener((view, position) -> clicks.add("long " + position));
        TableLayoutManager manager = new TableLayoutManager(activity);
        manager.setMItemClickListener((view, i) -> clicks.add("row " + i));
        RecyclerView list = show(new RecyclerView(activity), manager, adapter);
        // Child index 2 is the row at position 2, which all three logged events name.
        ViewGroup second = (ViewGroup) list.getChildAt(2);
        second.getChildAt(1).performClick();
        second.getChildAt(0).performLongClick();
        second.performClick();
        // A cell click goes to the adapter's item listener with the row index, and a cell long
        // click to its long-click listener. A click on the row itself goes to the manager's
        // listener.
        assertEquals(Arrays.asList("cell row 2", "long 2", "row 2"), clicks);
    }

    @Test
    public void wheelTurnsToARow() {
        WheelView wheel = new WheelView(activity, null);
        wheel.setItems(Arrays.asList("1 m", "3 m", "6 m"));
        wheel.smoothScrollToPosition(2);
        idle();
        // Each row advances the scroll offset by one item height, so position 2 sits at twice the
        // item height.
        assertEquals(2 * wheel.getItemHeight(), wheel.getScrollOffset());
        assertEquals(2, wheel.getSelectedPosition());
    }

    @Test
    public void pullToRefreshAsksForMoreAtTheEndAndRetries() {
        List<String> events = new ArrayList<>();
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity);
        list.setOnItemClickListener((v, position, dataPosition) -> events.add("item " + dataPosition));
        list.setOnPullFooterToRefreshListener(() -> events.add("more"));
        list.setOnFootRetryListener(v -> events.add("retry"));
        show(list, null, new Words("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
        // The click is logged with the data position, here 2.
        list.getChildAt(2).performClick();
        // Twelve 50 px rows make 600 px in a 300 px view, so 2000 px clamps at the end. The small
        // scroll back and forth at the end then logs the single "more".
        list.scrollBy(0, 2000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        // In the failed state, a tap on the footer goes to the retry listener. After completion,
        // the same scroll at the end asks for more again.
        list.onRefreshFootFailed();
        list.getFooterView().performClick();
        list.onRefreshFootComplete();
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        assertEquals(Arrays.asList("item 2", "more", "retry", "more"), events);
    }
}
