/*
 * Stacks five cz.zalrefen widgets in a 360 px wide vertical LinearLayout: tabs, a cycling pager, a
 * number seek bar, a row with dividers and an inflated grid. It lays them out and then drives
 * them: a tab click, a jump to pager item -1 and a progress animation from 0 to 7. After 1 s of
 * looper time it prints the resulting positions and draws the column into target/zalrefen.png. The
 * drive calls come after the first idle, so the widgets have been laid out before they are acted
 * on.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.zalrefen.adapter.NewPagerAdapter;
import cz.zalrefen.R;
import cz.zalrefen.divider.LinearLayoutCompat;
import cz.zalrefen.linearlayout.TabLinearLayout;
import cz.zalrefen.seekbar.NumberSeekBar;
import cz.zalrefen.viewpager.NewViewPager;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tabs, a cycling pager, a number seek bar, a divided row and a grid of cz.zalrefen, drawn to target/zalrefen.png. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZalrefenExample {
    /**
     * Makes a centred TextView with a solid background, used for tabs, pages, the row and its
     * cells.
     */
    private static TextView label(Activity activity, String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    @Test
    public void draw() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);

        TabLinearLayout tabs = new TabLinearLayout(activity);
        for (String name : new String[]{"Home", "Loans", "Me"}) {
            // Three tabs of 120 px each fill the 360 px width.
            tabs.addView(label(activity, name, Color.TRANSPARENT), new TabLinearLayout.LayoutParams(120, 60));
        }
        // The selected tab's marker is a red ColorDrawable 6 px high.
        tabs.setTabImage(new ColorDrawable(Color.RED));
        tabs.setTabHeight(6);
        column.addView(tabs, 360, 60);

        NewViewPager pager = new NewViewPager(activity);
        pager.setCycle(true);
        pager.setAdapter(new NewPagerAdapter() {
            @Override public View createItemView(ViewGroup parent, View view, int position) {
                // The green channel is 220 - 30 * position, so pages 0 to 3 get 220, 190, 160 and
                // 130.
                return label(activity, "page " + position, Color.rgb(200, 220 - position * 30, 255));
            }
            @Override public int getCount() { return 4; }
        });
        column.addView(pager, 360, 120);

        NumberSeekBar bar = new NumberSeekBar(activity);
        bar.setMax(10);
        bar.setTextColor(Color.BLACK);
        bar.setTextSize(24f);
        bar.setThumbPadding(4f);
        // The callback builds the label from the progress, e.g. 7 gives "700 $".
        bar.setNumberCallback(progress -> progress * 100 + " $");
        column.addView(bar, 360, 90);

        LinearLayoutCompat row = new LinearLayoutCompat(activity);
        row.addView(label(activity, "7 days", Color.LTGRAY), 100, 50);
        row.addView(label(activity, "14 days", Color.LTGRAY), 100, 50);
        row.setItemDividerDrawable(new ColorDrawable(Color.DKGRAY));
        row.setItemDividerSize(6f);
        row.setBottomDividerDrawable(new ColorDrawable(Color.BLUE));
        row.setDividerSize(4f);
        row.setDividerGravity(8 | 16); // bottom edge and between items
        column.addView(row, 360, 60);

        // With attachToRoot set to false, the grid gets layout params from column but is not added
        // to it. The next line adds it with a 360 x 100 size.
        ViewGroup grid = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.zalrefen_grid, column, false);
        column.addView(grid, 360, 100);

        // The child heights 60 + 120 + 90 + 60 + 100 add up to exactly the 430 px given here.
        activity.setContentView(column, new ViewGroup.LayoutParams(360, 430));
        // Runs the pending layout pass before the widgets are clicked or scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getChildAt(1).performClick();
        // Item -1 is set with cycling on. toRealPosition then maps the current item to a page
        // index for the printout.
        pager.setCurrentItem(-1, false);
        bar.animateProgress(0, 7);
        // One second of looper time lets the progress animation and any pager scroll finish before
        // the values are read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        System.out.println("tab selected: " + tabs.getSelectPosition());
        System.out.println("pager item -1 shows page " + pager.toRealPosition(pager.getCurrentItem()) + " at scrollX " + pager.getScrollX());
        System.out.println("seek bar progress: " + bar.getProgress());
        // Prints the second item's left edge and the first item's right edge, so the gap between
        // them can be compared with the 6 px item divider.
        System.out.println("second row item starts at x " + row.getChildAt(1).getLeft() + " (first ends at " + row.getChildAt(0).getRight() + ", divider 6)");
        for (int i : new int[]{1, 4}) {
            View cell = grid.getChildAt(i);
            System.out.println("grid: \"" + ((TextView) cell).getText() + "\" sits at " + cell.getLeft() + "," + cell.getTop());
        }

        // The bitmap matches the 360 x 430 content size, so the whole column fits it.
        Bitmap bitmap = Bitmap.createBitmap(360, 430, Bitmap.Config.ARGB_8888);
        column.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/zalrefen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/zalrefen.png");
    }
}
