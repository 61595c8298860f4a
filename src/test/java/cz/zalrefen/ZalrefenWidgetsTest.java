/*
 * Robolectric tests, with native graphics, of a set of custom widgets: a cycling view pager, page
 * indicators, a guide page layout, divider layouts, tab layouts, a number seek bar, an animated
 * text view, a grid layout and a state-switching template view. setUp gives each test a fresh
 * activity. show() installs a view as content at a given size and drains the looper so it has been
 * measured and laid out. idle() advances looper time so posted animations and delayed runnables
 * run. Drawing is checked either by rendering into a bitmap from canvas() or by passing a Canvas
 * subclass that records what is drawn. The resulting drawable bounds or recorded positions are
 * compared with values worked out from the sizes set.
 */
package cz.zalrefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.zalrefen.adapter.NewPagerAdapter;
import cz.zalrefen.divider.LinearLayoutCompat;
import cz.zalrefen.divider.TextViewCompat;
import cz.zalrefen.frame.TemplateView;
import cz.zalrefen.guide.element.PageLayout;
import cz.zalrefen.layout.GridGroupLayout;
import cz.zalrefen.linearlayout.TabLinearLayout;
import cz.zalrefen.seekbar.NumberSeekBar;
import cz.zalrefen.textview.BaseTextView;
import cz.zalrefen.viewpager.NewViewPager;
import cz.zalrefen.viewpager.indicator.DrawableIndicatorView;
import cz.zalrefen.viewpager.indicator.IndicatorView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ElementAnimation;
import unnamed.GuideBuilder;
import unnamed.GuideElement;
import unnamed.GuideLayoutParams;
import unnamed.TemplateConfig;
import unnamed.ViewPagerListenerProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZalrefenWidgetsTest {
    /**
     * The controller is kept as well as the activity so a test can deliver window focus changes.
     */
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    private void show(View view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Running the tasks due now lets the traversal scheduled by setContentView measure and lay
        // out the view before the caller's assertions.
        idle(0);
    }

    private static void idle(long millis) {
        // idleFor advances the Robolectric clock by millis and runs every task that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static Canvas canvas(View view) {
        // The bitmap takes the laid-out size, so the view must already have a nonzero width and
        // height, since createBitmap rejects zero.
        return new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
    }

    /**
     * Virtual positions of the items the pager currently holds, in getItems order; with cycling
     * these can fall outside 0..count−1.
     */
    private static List<Integer> positions(NewViewPager pager) {
        List<Integer> positions = new ArrayList<>();
        for (NewViewPager.ItemInfo item : pager.getItems()) positions.add(item.getPosition());
        return positions;
    }

    @Test
    public void newViewPagerCyclesInOrderAndScrollsByItself() {
        NewViewPager pager = new NewViewPager(activity);
        pager.setCycle(true);
        List<Integer> created = new ArrayList<>();
        pager.setAdapter(new NewPagerAdapter() {
            @Override public View createItemView(ViewGroup parent, View view, int position) {
                created.add(position);
                return new TextView(parent.getContext());
            }
            @Override public int getCount() { return 5; }
        });
        List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new unnamed.PageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int pixels) { }
            @Override public void onPageSelected(int position) { selected.add(position); }
            @Override public void onPageScrollStateChanged(int state) { }
        });
        show(pager, 300, 200);
        // Cycling, page 0 has the last page before it: virtual -1 is item 4.
        assertEquals(Arrays.asList(-1, 0, 1), positions(pager));
        assertEquals(Arrays.asList(4, 0, 1), created);
        pager.setCurrentItem(2, false);
        // After the jump to 2 the pager holds its neighbours 1 to 3, and the scroll offset is 2 ×
        // 300 = 600.
        assertEquals(Arrays.asList(1, 2, 3), positions(pager));
        assertEquals(600, pager.getScrollX());
        pager.setAutoScroll(true);
        // The test raises the pending flag itself and then gives the window focus. Over 3100 ms
        // exactly one auto step follows, from 2 to 3, after the selection made by setCurrentItem.
        pager.autoScrollPending = true;
        controller.windowFocusChanged(true);
        idle(3100);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(Arrays.asList(2, 3), selected);
        // With five items, page 3 keeps neighbours 2 and 4.
        assertEquals(Arrays.asList(2, 3, 4), positions(pager));
    }

    /**
     * Each view argument the pager passes to createItemView is recorded, so a test can see whether
     * any view was offered for reuse.
     */
    private static NewPagerAdapter textPages(List<String> pages, List<View> given) {
        return new NewPagerAdapter() {
            @Override public View createItemView(ViewGroup parent, View view, int position) {
                given.add(view);
                return new TextView(parent.getContext());
            }
            @Override public int getCount() { return pages.size(); }
        };
    }

    /** A pager set without cycling keeps to it and to its page on a data change; cleared data empties it; a new adapter gets none of the old adapter's views. */
    @Test
    public void newViewPagerFollowsItsAdaptersData() {
        NewViewPager pager = new NewViewPager(activity);
        List<String> pages = new ArrayList<>(Arrays.asList("a", "b", "c"));
        List<View> given = new ArrayList<>();
        NewPagerAdapter adapter = textPages(pages, given);
        pager.setAdapter(adapter);
        show(pager, 300, 200);
        pager.setCurrentItem(2, false);
        adapter.notifyDataSetChanged();
        idle(0);
        assertFalse(pager.getCycle());
        assertEquals(2, pager.getCurrentItem());
        // Without cycling page 2 is the last page, so only page 1 sits beside it.
        assertEquals(Arrays.asList(1, 2), positions(pager));
        pages.clear();
        adapter.notifyDataSetChanged();
        idle(0);
        assertEquals(Collections.emptyList(), positions(pager));

        pages.addAll(Arrays.asList("a", "b", "c"));
        adapter.notifyDataSetChanged();
        idle(0);
        given.clear();
        pager.setAdapter(textPages(pages, given));
        // Both items the new adapter creates receive null, not a view from the previous adapter.
        assertEquals(Arrays.asList(null, null), given);
    }

    /** A vertical pager reports no horizontal scrolling, and a tap while it settles still brings it onto a page. */
    @Test
    public void verticalNewViewPagerScrollsVerticallyAndSettlesOnAPageWhenTapped() {
        NewViewPager pager = new NewViewPager(activity);
        pager.setOrientation(NewViewPager.ORIENTATION_VERTICAL);
        pager.setAdapter(textPages(Arrays.asList("a", "b", "c"), new ArrayList<>()));
        show(pager, 300, 200);
        assertFalse(pager.canScrollHorizontally(1));
        assertTrue(pager.canScrollVertically(1));
        pager.setCurrentItem(1, true);
        idle(25);
        pager.computeScroll();
        // After 25 ms the smooth scroll is between pages; the bounds 20 and 180 exclude both the
        // start and the end of the 200 px step.
        assertTrue(pager.getScrollY() > 20 && pager.getScrollY() < 180);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make a tap during the settle.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 100, 0));
        idle(1000);
        pager.computeScroll();
        // Whatever page it ends on, the scroll offset must be a whole multiple of the 200 px page
        // height.
        assertEquals(0, pager.getScrollY() % 200);
    }

    @Test
    public void indicatorsMarkTheViewPagersPage() {
        // A plain support ViewPager of three bare views serves as the source of page events for
        // both indicators.
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        IndicatorView indicator = new IndicatorView(activity);
        indicator.setDrawableWidth(10f);
        indicator.setDrawableHeight(10f);
        indicator.setDrawablePadding(10f);
        indicator.setIndicatorColor(Color.GRAY);
        indicator.setIndicatorSelectColor(Color.RED);
        indicator.setup(new ViewPagerListenerProvider(pager));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(pager, 100, 50);
        column.addView(indicator, 100, 10);
        show(column, 100, 60);
        pager.setCurrentItem(2, false);
        idle(0);
        List<String> drawn = new ArrayList<>();
        // The recorder tracks only the x translation, through its own save/restore stack, so each
        // drawn shape is logged at its absolute left edge, with " red" added when it uses the
        // selected colour.
        Canvas recorder = new Canvas() {
            float x;
            final List<Float> saved = new ArrayList<>();
            @Override public int save() { saved.add(x); return saved.size(); }
            @Override public void restore() { x = saved.remove(saved.size() - 1); }
            @Override public void translate(float dx, float dy) { x += dx; }
            @Override public void drawOval(float left, float top, float right, float bottom, Paint paint) {
                drawn.add((int) (x + left) + (paint.getColor() == Color.RED ? " red" : ""));
            }
            @Override public void drawRect(Rect r, Paint paint) {
                drawn.add((int) (x + r.left) + (paint.getColor() == Color.RED ? " red" : ""));
            }
        };
        // Three 10 px dots with 10 px gaps span 3 × 10 + 2 × 10 = 50 px, which leaves (100 − 50) /
        // 2 = 25 on the left.
        indicator.draw(recorder);
        // Three items centred in 100 px: 25, 45, 65; the selected one over the third.
        assertEquals(Arrays.asList("25", "45", "65", "65 red"), drawn);

        DrawableIndicatorView drawables = new DrawableIndicatorView(activity);
        drawables.setDrawableWidth(10f);
        drawables.setDrawableHeight(10f);
        drawables.setIndicatorDrawable(new ColorDrawable(Color.GRAY));
        drawables.setIndicatorSelectDrawable(new ColorDrawable(Color.RED));
        drawables.setup(new ViewPagerListenerProvider(pager));
        // Laid out by hand because this view is never attached to the window.
        drawables.layout(0, 0, 100, 10);
        pager.setCurrentItem(1, false);
        idle(0);
        drawn.clear();
        drawables.draw(recorder);
        // No padding is set here, so three 10 px drawables span 30 px, starting at (100 − 30) / 2
        // = 35. They sit at 35, 45 and 55, and the selected page 1 is drawn over the one at 45.
        assertEquals(Arrays.asList("35", "45", "55", "45 red"), drawn);
    }

    @Test
    public void guidePageLaysOutItsElementsAndPlaysTheirAnimations() {
        PageLayout page = new PageLayout(activity);
        String name = "title";
        View title = new View(activity);
        // The id comes from the identity hash of the same String instance that is later given to
        // setElementId and setTargetId.
        title.setId(System.identityHashCode(name));
        GuideLayoutParams params = new GuideLayoutParams(100, 40);
        params.setHorizontalBias(0.5f);
        params.setVerticalBias(0.25f);
        page.addView(title, params);
        show(page, 300, 200);
        // A 100 by 40 view in a 300 by 200 page: left = (300 − 100) × 0.5 = 100, and top = (200 −
        // 40) × 0.25 = 40.
        assertEquals(new Rect(100, 40, 200, 80), new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));

        boolean[] ended = {false};
        GuideElement<View> element = new GuideElement<>();
        element.setTarget(title);
        element.setElementId(name);
        // The listener sets the element's starting alpha and offset, then hangs a 100 ms fade
        // under the root node whose end action raises the flag.
        element.setListener(transform -> {
            transform.setAlpha(0.5f);
            transform.setTranslationX(20f);
            ElementAnimation fade = new ElementAnimation(0, 2) {
                @Override public android.animation.Animator createAnimator(PageLayout parent, View target) {
                    return ObjectAnimator.ofFloat(target, "alpha", 0.5f, 1f).setDuration(100);
                }
            };
            fade.setTargetId(name);
            ElementAnimation.AnimationNode node = new ElementAnimation.AnimationNode(fade, transform.getRootNode());
            node.setEndAction(() -> { ended[0] = true; return Unit.INSTANCE; });
            transform.getRootNode().getChildren().add(node);
            return Unit.INSTANCE;
        });
        GuideBuilder builder = new GuideBuilder();
        builder.setElements(Collections.singletonList(element));
        page.getElementLayoutItems$congcong().add(builder);
        android.animation.AnimatorSet set = page.getPageAnimatorSet$congcong();
        // The element's transform stands on its view before the animation runs.
        assertEquals(0.5f, title.getAlpha(), 0f);
        assertEquals(20f, title.getTranslationX(), 0f);
        set.start();
        // 500 ms is well past the fade's 100 ms duration, so the animation and its end action have
        // finished.
        idle(500);
        assertEquals(1f, title.getAlpha(), 0f);
        assertTrue(ended[0]);
    }

    /** A second layout pass places the children again; wrap_content children are bounded by the page. */
    @Test
    public void guidePageLaysOutAgainAndBoundsWrappedChildren() {
        PageLayout page = new PageLayout(activity);
        View title = new View(activity);
        GuideLayoutParams params = new GuideLayoutParams(100, 40);
        params.setHorizontalBias(0.5f);
        page.addView(title, params);
        View wrapped = new View(activity);
        page.addView(wrapped, new GuideLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        show(page, 300, 200);
        assertEquals(100, title.getLeft());
        // The wrap_content child is measured to the full page size of 300 by 200.
        assertEquals(300, wrapped.getMeasuredWidth());
        assertEquals(200, wrapped.getMeasuredHeight());
        page.getLayoutParams().width = 400;
        page.requestLayout();
        idle(0);
        // With the page 400 wide, the same bias gives (400 − 100) × 0.5 = 150.
        assertEquals(150, title.getLeft());
    }

    @Test
    public void dividerLayoutsDrawEdgeAndItemDividers() {
        LinearLayoutCompat row = new LinearLayoutCompat(activity);
        View first = new View(activity);
        View second = new View(activity);
        row.addView(first, 50, 20);
        row.addView(second, 50, 20);
        ColorDrawable item = new ColorDrawable(Color.BLUE);
        ColorDrawable left = new ColorDrawable(Color.RED);
        row.setItemDividerDrawable(item);
        row.setItemDividerSize(4f);
        row.setLeftDividerDrawable(left);
        row.setDividerSize(2f);
        row.setDividerPadding(3f);
        row.setDividerGravity(1 | 16); // left and between items
        show(row, 200, 30);
        row.draw(canvas(row));
        assertEquals(54, second.getLeft());
        // The 4 px item divider takes 50..54 between the two 50 px children. The divider padding
        // of 3 trims the 30 px height to 3..27.
        assertEquals(new Rect(50, 3, 54, 27), item.getBounds());
        // The left edge divider uses the 2 px divider size with the same vertical padding.
        assertEquals(new Rect(0, 3, 2, 27), left.getBounds());

        TextViewCompat text = new TextViewCompat(activity);
        ColorDrawable divider = new ColorDrawable(Color.BLACK);
        text.setDividerDrawable(divider);
        text.setDividerSize(2f);
        text.setStartDividerPadding(8f);
        text.setDividerGravity(8); // bottom, with the shared drawable and size
        show(text, 100, 40);
        text.draw(canvas(text));
        // A 2 px bottom divider in a 40 px view spans 38..40; it starts at the 8 px start padding
        // and runs to the full width of 100.
        assertEquals(new Rect(8, 38, 100, 40), divider.getBounds());
    }

    @Test
    public void tabLinearLayoutsSelectTheClickedTabAndMoveTheIndicator() {
        TabLinearLayout tabs = new TabLinearLayout(activity);
        // Three 100 px tabs fill the 300 px row, so tab i spans i × 100 to i × 100 + 100.
        for (int i = 0; i < 3; i++) tabs.addView(new TextView(activity), new TabLinearLayout.LayoutParams(100, 40));
        ColorDrawable image = new ColorDrawable(Color.RED);
        tabs.setTabImage(image);
        tabs.setTabHeight(4);
        int[] selected = {-1};
        tabs.setOnSelectListener((view, position, last) -> selected[0] = position);
        show(tabs, 300, 40);
        tabs.getChildAt(2).performClick();
        idle(500);
        tabs.draw(canvas(tabs));
        assertEquals(2, selected[0]);
        assertTrue(tabs.getChildAt(2).isSelected());
        // The indicator sits under tab 2 (200..300), 4 px high at the bottom of the 40 px row:
        // 36..40.
        assertEquals(new Rect(200, 36, 300, 40), image.getBounds());

        com.cz.library.widget.TabLinearLayout libraryTabs = new com.cz.library.widget.TabLinearLayout(activity);
        for (int i = 0; i < 3; i++) libraryTabs.addView(new TextView(activity), new LinearLayout.LayoutParams(100, 40));
        libraryTabs.getChildAt(1).performClick();
        // This second tab layout, from another package, is only checked for recording the clicked
        // position.
        assertEquals(1, libraryTabs.selectPosition);
    }

    /** Removing a tab before the selected one keeps that tab selected, under the indicator. */
    @Test
    public void tabLinearLayoutKeepsTheSelectedTabWhenAnEarlierOneIsRemoved() {
        TabLinearLayout tabs = new TabLinearLayout(activity);
        for (int i = 0; i < 3; i++) tabs.addView(new TextView(activity), new TabLinearLayout.LayoutParams(100, 40));
        ColorDrawable image = new ColorDrawable(Color.RED);
        tabs.setTabImage(image);
        tabs.setTabHeight(4);
        show(tabs, 300, 40);
        tabs.getChildAt(2).performClick();
        idle(500);
        tabs.removeViewAt(0);
        idle(0);
        tabs.draw(canvas(tabs));
        assertEquals(1, tabs.getSelectPosition());
        // After tab 0 is removed, the formerly third tab is index 1 and the indicator moves to its
        // span, 100..200.
        assertEquals(new Rect(100, 36, 200, 40), image.getBounds());
        tabs.getChildAt(0).performClick();
        // Clicking the new first tab takes the selection away from the tab at 1.
        assertFalse(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void numberSeekBarDrawsTheNumberOverTheThumb() {
        NumberSeekBar bar = new NumberSeekBar(activity);
        bar.setMax(10);
        bar.setTextSize(20f);
        bar.setNumberCallback(progress -> progress + "%");
        bar.setThumbPadding(4f);
        int paddingTop = bar.getPaddingTop();
        bar.setThumbPadding(4f);
        // Setting the same thumb padding a second time must not add to the top padding again.
        assertEquals(paddingTop, bar.getPaddingTop());
        List<Integer> changes = new ArrayList<>();
        bar.setProgressChangedListener((seekBar, progress, fromUser) -> { changes.add(progress); return Unit.INSTANCE; });
        show(bar, 220, 80);
        bar.animateProgress(0, 8);
        idle(1000);
        assertEquals(8, bar.getProgress());
        // The listener's last reported value matches the end of the 0 → 8 animation.
        assertEquals(8, (int) changes.get(changes.size() - 1));
        float[] label = new float[2];
        // The overriding canvas checks the label text and records its x and measured width, so its
        // centre is x + width / 2.
        bar.draw(new Canvas(Bitmap.createBitmap(220, 80, Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) {
                assertEquals("8%", text);
                label[0] = x;
                label[1] = paint.measureText(text);
            }
        });
        // Centred over the thumb, whose centre is 8 tenths of the way along the track between the paddings.
        assertEquals(bar.getPaddingLeft() - bar.getThumbOffset() + bar.getThumb().getBounds().exactCenterX(), label[0] + label[1] / 2, 1f);
    }

    @Test
    public void baseTextViewPlacesItsDrawablesAndAnimatesTheText() {
        BaseTextView text = new BaseTextView(activity);
        GradientDrawable left = new GradientDrawable();
        left.setSize(20, 20);
        GradientDrawable top = new GradientDrawable();
        top.setSize(20, 20);
        text.setCompoundDrawablesWithIntrinsicBounds(left, top, null, null);
        text.setText("ab");
        text.setCenterConstraint(1 | 2); // left and top drawables keep to the text
        show(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Rect textBounds = text.getTextDrawable().getBounds();
        // The left drawable ends exactly where the text drawable begins horizontally.
        assertEquals(textBounds.left, left.getBounds().right);
        // The top drawable ends exactly where the text drawable begins vertically.
        assertEquals(textBounds.top, top.getBounds().bottom);
        idle(1000);
        Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        int drawn = 0;
        // Counting pixels with alpha above 100 shows that glyphs were actually painted once the
        // text animation had run.
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.alpha(bitmap.getPixel(x, y)) > 100) drawn++;
        assertTrue("the characters have come in", drawn > 0);
        text.setText("ac");
        idle(1000);
        // After the change has had time to animate, the text drawable holds the new text.
        assertEquals("ac", text.getTextDrawable().getText().toString());
    }

    /** A BaseTextView added straight to a window, whose root is no ViewGroup, measures. */
    @Test
    public void baseTextViewMeasuresAsAWindowsOwnView() {
        BaseTextView text = new BaseTextView(activity);
        text.setText("ab");
        // Adding through the WindowManager makes the text view the window's own root, with no
        // ViewGroup parent.
        activity.getWindowManager().addView(text, new WindowManager.LayoutParams(100, 40));
        idle(0);
        assertTrue(text.getMeasuredWidth() > 0);
    }

    @Test
    public void gridGroupLayoutMeasuresRowsOfItems() throws Exception {
        GridGroupLayout grid = new GridGroupLayout(activity);
        // what rl_raw="3" and rl_itemHeight="50px" set
        Method raw = GridGroupLayout.class.getDeclaredMethod("setColumns", int.class);
        // The setters are not public, so they are reached by reflection.
        raw.setAccessible(true);
        raw.invoke(grid, 3);
        Method itemHeight = GridGroupLayout.class.getDeclaredMethod("setItemHeight", float.class);
        itemHeight.setAccessible(true);
        itemHeight.invoke(grid, 50f);
        for (int i = 0; i < 7; i++) grid.addView(new View(activity), new ViewGroup.MarginLayoutParams(40, 40));
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(280, grid.getMeasuredWidth());
        // Seven items in three columns need three rows, and 3 × 50 = 150.
        assertEquals(150, grid.getMeasuredHeight());
        grid.addView(new View(activity)); // default layout params
        // A child added without params gets the layout's defaults, which use wrap_content for the
        // width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, grid.getChildAt(7).getLayoutParams().width);
    }

    /** Without rl_raw a row holds as many itemWidth (120px) as fit the width; child i sits at its cell with its measured size; the 5 children take 3 rows. */
    @Test
    public void gridGroupLayoutPlacesChildrenInCells() {
        View grid = activity.getLayoutInflater().inflate(R.layout.zalrefen_grid, null);
        show(grid, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        View fourth = ((ViewGroup) grid).getChildAt(3);
        // With 120 px cells, two fit in 300 px, so index 3 is row 1, column 1: left 120, top 50.
        // Its measured size, 110 by 40, gives right 230 and bottom 90.
        assertEquals(new Rect(120, 50, 230, 90), new Rect(fourth.getLeft(), fourth.getTop(), fourth.getRight(), fourth.getBottom()));
        // Five children in two columns make three rows of 50 px.
        assertEquals(150, grid.getHeight());
    }

    @Test
    public void templateViewShowsTheViewOfItsState() {
        TemplateView template = new TemplateView(activity);
        View content = new View(activity);
        content.setId(11);
        View progress = new View(activity);
        progress.setId(12);
        template.addView(content, 100, 100);
        template.addView(progress, 100, 100);
        TemplateConfig contentConfig = new TemplateConfig();
        contentConfig.setViewId(11);
        TemplateConfig progressConfig = new TemplateConfig();
        progressConfig.setViewId(12);
        template.setConfig(TemplateView.State.CONTENT, contentConfig);
        // Each state maps to a child through the view id in its config: CONTENT to 11, PROGRESS to
        // 12.
        template.setConfig(TemplateView.State.PROGRESS, progressConfig);
        show(template, 100, 100);
        template.setState(TemplateView.State.CONTENT);
        idle(0);
        template.setState(TemplateView.State.PROGRESS);
        idle(0);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Switching to PROGRESS shows its view and leaves the content view INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, content.getVisibility());
    }
}
