/*
 * Robolectric tests for the com.cz.library widgets on a 360dp by 1000dp screen with native
 * graphics. Each test starts from an activity showing res/layout/czlib_widgets.xml and looks up a
 * widget by id. It then drives the widget with setters, clicks or motion events, and advances the
 * main looper's clock so animations and delayed posts finish. Last, it checks fields, bounds or
 * drawn output. Two Canvas subclasses record drawArc and drawText arguments, so geometry can be
 * checked without reading pixels.
 */
package com.cz.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cz.library.R;
import com.cz.library.widget.card.CardRelativeLayout;
import com.cz.library.widget.card.CardTextView;
import com.cz.library.widget.drawable.DrawableBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode makes Paint measure real text and Canvas draw real pixels, which the width
 * and pixel checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h1000dp")
public class CzWidgetsTest {
    /**
     * show() builds a new one before each test, so no widget state carries over between tests.
     */
    Activity activity;

    /** The widgets as res/layout/czlib_widgets.xml lays them out with their attributes. */
    @Before
    public void show() {
        // setup() moves the activity through create, start and resume, so its content view can be
        // laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.czlib_widgets);
        // Runs the main-looper tasks already due without moving the clock, so posted work is done
        // before a test reads anything.
        idle(0);
    }

    <T extends View> T view(int id) {
        // The cast is unchecked: the caller's variable type decides it, and a mismatched id fails
        // at that assignment with ClassCastException.
        return activity.findViewById(id);
    }

    static Bitmap draw(View view) {
        // Uses the laid-out size, so the view must already have been laid out; a width or height
        // of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void idle(long ms) {
        // Robolectric's paused main looper runs only the tasks due within this span, so animations
        // and postDelayed work finish only when a test idles long enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void superTextViewReservesRoomForItsExtraTextOnTheConstrainedSide() {
        SuperTextView view = view(R.id.czlib_super);
        // "Phone" and its 8 px right padding sit left of the number
        assertEquals((int) view.textPaint.measureText("Phone") + 8, view.getPaddingLeft());
        // A set extra text gets a room exactly as wide as the text measures.
        assertEquals(view.getExtLayoutWidth(), view.getExtTextWidth(), 0f);
        draw(view);
        // the text cleared: the number gets its room back
        view.setExtText((String) null);
        idle(0);
        // With no extra text, the left padding drops from the text width plus 8 back to 0.
        assertEquals(0, view.getPaddingLeft());
    }

    @Test
    public void superTextViewAlignsRightInsideItsRoomMeasuresWithoutTheHintAndKeepsItsBackground() {
        SuperTextView view = view(R.id.czlib_super);
        // "Phone" fills its room left of the number: right gravity moves it less than a pixel
        view.setExtGravity(SuperTextView.Gravity.HORIZONTAL_RIGHT);
        assertTrue(view.getAlignTranslatePointF().x < 1);
        // an unspecified width with a hint of 300 px: the view is as wide as its two texts
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(view.getMeasuredWidth() < 300);
        view.setBackgroundColor(Color.RED);
        // Setting a color leaves a plain ColorDrawable of that color as the background.
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void cardsDrawAShadowedCardInsetByTheirPaddingAndClickAfterTheRipple() {
        CardTextView text = view(R.id.czlib_card_text);
        CardRelativeLayout card = view(R.id.czlib_card_layout);
        final int[] clicks = new int[1];
        for (View view : new View[]{text, card}) {
            // Both cards share one counting listener, so clicks[0] counts calls from either card.
            view.setOnClickListener(v -> clicks[0]++);
            draw(view);
            draw(view);
        }
        assertSame(text.cardDrawable, text.getBackground());
        assertEquals(Color.WHITE, text.cardDrawable.getPaint().getColor());
        assertEquals(4f, text.cardDrawable.getPaint().getShadowLayerRadius(), 0f);
        assertEquals(2f, text.cardDrawable.getPaint().getShadowLayerDy(), 0f);
        // The background is inset 6 px on every side, leaving that band round the card for the
        // shadow.
        assertEquals(new Rect(6, 6, 154, 54), text.getBackground().getBounds());
        assertEquals(new Rect(6, 6, 154, 54), card.getBackground().getBounds());

        // performClick returns true because a listener is set, yet neither listener has run at
        // that point.
        assertTrue(text.performClick());
        assertTrue(card.performClick());
        assertEquals(0, clicks[0]);
        // After 300 ms, once the ripple has played, each card's listener has run exactly once.
        idle(300);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void cardRelativeLayoutBeforeLollipopKeepsItsColorWhenPressedWithNoPressColor() {
        // Built in code with no attributes, so no press color is given.
        CardRelativeLayout card = new CardRelativeLayout(activity);
        CardTextView text = new CardTextView(activity);
        int sdk = android.os.Build.VERSION.SDK_INT;
        // An SDK_INT of 19 makes both widgets build their pre-Lollipop background. The finally
        // block restores the real value, so later tests are unaffected.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 19);
        try {
            card.refreshBackground();
            text.updateBackground();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
        for (android.graphics.drawable.Drawable background : new android.graphics.drawable.Drawable[]{card.getBackground(), text.getBackground()}) {
            // The pressed and enabled state selects the pressed entry, and with no press color
            // that entry still paints white.
            background.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            assertEquals(Color.WHITE, ((android.graphics.drawable.ShapeDrawable) background.getCurrent()).getPaint().getColor());
        }
    }

    @Test
    public void progressViewTurnsEachLevelStepIntoAnEqualArcAndAnimatesToAValue() {
        ProgressView view = view(R.id.czlib_progress);
        // default levels 0, 20 ... 100: five steps of 72 degrees; 50 is half way into the third
        view.setCurrentValue(50);
        // Two full steps of 72 degrees plus half of the third step, 36, give 180 degrees.
        assertEquals(180f, view.degrees, 0f);
        view.setLevelValueTo(100);
        // After 1100 ms the animation has reached the target: the value is 100 and the arc has
        // turned the full 360 degrees.
        idle(1100);
        assertEquals(100, view.currentValue);
        assertEquals(360f, view.degrees, 0f);
        draw(view);
    }

    /**
     * Keeps the bounds of the last arc drawn instead of drawing it; all other drawing goes to a
     * 200 by 120 bitmap.
     */
    static class ArcCanvas extends Canvas {
        RectF arc;
        ArcCanvas() { super(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888)); }
        @Override public void drawArc(float l, float t, float r, float b, float start, float sweep, boolean center, Paint paint) {
            arc = new RectF(l, t, r, b);
        }
    }

    @Test
    public void progressViewRedrawsWithoutFocusDrawsItsArcOnTheRingAndNeedsNoColorArray() {
        ProgressView view = view(R.id.czlib_progress);
        // The view has no window focus here, so the check shows that a new value invalidates the
        // view even without focus.
        assertFalse(view.hasWindowFocus());
        shadowOf(view).clearWasInvalidated();
        view.setCurrentValue(50);
        assertTrue(shadowOf(view).wasInvalidated());
        // 200 x 120: the 8 px ring and its arc lie on one circle of radius 56 round (100, 60)
        view.layout(0, 0, 200, 120);
        ArcCanvas canvas = new ArcCanvas();
        view.draw(canvas);
        // The centre (100, 60) minus and plus 56 gives 44 to 156 across and 4 to 116 down.
        assertEquals(new RectF(44, 4, 156, 116), canvas.arc);
        // A ring color resource of @null gives a view with no color array, and laying it out and
        // drawing it must not throw.
        ProgressView plain = new ProgressView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.pv_ringColorRes, "@null").build());
        plain.layout(0, 0, 100, 100);
        draw(plain);
    }

    @Test
    public void ovalDialViewAnimatesToALevelAndReportsEachStep() {
        OvalDialView view = view(R.id.czlib_dial);
        final float[] last = new float[5];
        // Each argument is stored as a float, so index 2 prints as 2.0.
        view.setOnLevelValueChangeListener((from, to, target, index, fraction) -> {
            last[0] = from; last[1] = to; last[2] = target; last[3] = index; last[4] = fraction;
        });
        assertEquals(6, view.dialArcs.size());
        // default levels 350, 550, 600, 650, 700, 950 over six items of 60 degrees
        view.setLevelValueTo(625);
        idle(400);
        assertEquals(625, view.getCurrentLevelValue());
        // 625 is half way from 600, the level at index 2, to 650. Two 60-degree items plus half of
        // one give 150 degrees.
        assertEquals(150f, view.currentAngle, 0.01f);
        assertEquals("[600.0, 625.0, 625.0, 2.0, 0.5]", Arrays.toString(last));
        // 2000 lies past the last level, so the dial stays at 625.
        view.setLevelValueTo(2000);
        idle(400);
        assertEquals(625, view.getCurrentLevelValue());
        draw(view);
        // the last level ends the dial
        view.setLevelValueTo(950);
        idle(400);
        assertEquals(950, view.getCurrentLevelValue());
        // 950 sits at index 5, and five 60-degree items give 300 degrees.
        assertEquals(300f, view.currentAngle, 0.01f);
        // below the first level nothing moves
        view.setLevelValue(300);
        assertEquals(950, view.getCurrentLevelValue());
    }

    @Test
    public void ovalDialViewDrawsMoreItemsAndNoValues() {
        OvalDialView view = view(R.id.czlib_dial);
        view.setLevelValue(new int[]{300, 400, 500, 600, 700, 800, 900});
        view.setDialItemCount(7);
        // Seven levels with seven items give seven arcs once drawn.
        draw(view);
        assertEquals(7, view.dialArcs.size());
        // An ov_levelValue of @null leaves the dial without level values, and drawing must still
        // work.
        OvalDialView plain = new OvalDialView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.ov_levelValue, "@null").build());
        plain.layout(0, 0, 100, 100);
        draw(plain);
    }

    @Test
    public void tabLinearLayoutSlidesItsIndicatorToTheTappedTab() {
        TabLinearLayout tabs = view(R.id.czlib_tabs);
        final List<String> selected = new ArrayList<>();
        // The listener gets the previous position first, so tapping the third tab from the start
        // is recorded as 0>2.
        tabs.setOnSelectListener((tab, position, previous) -> selected.add(previous + ">" + position));
        tabs.getChildAt(2).performClick();
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals("[0>2]", selected.toString());
        idle(400);
        // After 400 ms the slide is done: the fraction is 1, and the tab just reached, 2, is kept
        // as the previous position.
        assertEquals(1f, tabs.animFraction, 0f);
        assertEquals(2, tabs.previousPosition);
        draw(tabs);
        // the 3 px bar under the third tab, 16 px in from its sides
        View tab = tabs.getChildAt(2);
        assertEquals(new Rect(tab.getLeft() + 16, 37, tab.getRight() - 16, 40), tabs.tabImage.getBounds());
    }

    @Test
    public void tabLinearLayoutKeepsItsSelectionWhenTabsGo() {
        TabLinearLayout tabs = view(R.id.czlib_tabs);
        View me = tabs.getChildAt(2);
        tabs.setCurrentPosition(2);
        assertTrue(me.isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        tabs.removeViewAt(0);
        // Removing the first tab moves the selected tab from index 2 to 1, so the selection stays
        // on the same view rather than the same index.
        assertEquals(1, tabs.getSelectPosition());
        assertSame(me, tabs.getChildAt(tabs.getSelectPosition()));
        draw(tabs);
        // the selected tab goes: "Bills" takes the selection
        tabs.removeView(me);
        assertTrue(tabs.getChildAt(0).isSelected());
        draw(tabs);
    }

    @Test
    public void indicateLayoutPutsAnIndicatorBesideEachChildAndReportsClicks() {
        IndicateLayout<?> layout = view(R.id.czlib_indicate);
        // Each child gets a 24 px left margin, the strip where its indicator is drawn.
        assertEquals(24, ((LinearLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).leftMargin);
        final int[] clicked = {-1};
        layout.setOnItemClickListener((v, position) -> clicked[0] = position);
        layout.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        // A child added after inflation is also reported on click, under its index 3.
        layout.addView(new TextView(activity));
        idle(0);
        layout.getChildAt(3).performClick();
        assertEquals(3, clicked[0]);
        // centred on the third child (80 to 120), in the middle of the 24 px strip
        assertEquals(new PointF(12, 100), layout.getIndicatePoint(2, 12, 0, 0));
        draw(layout);
    }

    /**
     * Keeps only the position of the last drawText call; all other drawing goes to a 400 by 100
     * bitmap.
     */
    static class TextCanvas extends Canvas {
        float x, y;
        TextCanvas() { super(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)); }
        @Override public void drawText(String text, float x, float y, Paint paint) { this.x = x; this.y = y; }
    }

    @Test
    public void labelLayoutsDrawTheirLabelWhereTheGravitySays() {
        LabelLinearLayout linear = view(R.id.czlib_label_linear);
        LabelRelativeLayout relative = view(R.id.czlib_label_relative);
        linear.setText("NEW");
        relative.setText("NEW");
        TextCanvas canvas = new TextCanvas();
        Paint paint = linear.textPaint;
        // ascent is negative, so this is the ascent's size minus the descent.
        float height = -(paint.descent() + paint.ascent());
        // no gravity: top left, inside the paddings
        linear.draw(canvas);
        // A left padding of 8 and a top padding of 4 put the text at x 8, with its baseline at
        // height plus 4.
        assertEquals(8, canvas.x, 0.01f);
        assertEquals(height + 4, canvas.y, 0.01f);
        relative.draw(canvas);
        // The relative layout centres its label across: x is half the width that the text leaves
        // free.
        assertEquals((relative.getWidth() - paint.measureText("NEW")) / 2, canvas.x, 0.01f);
        assertEquals((40 + height) / 2, canvas.y, 0.01f);
        // combined flags: right and bottom, right and top; right ends the text at the padding
        linear.setGravity(4 | 8);
        linear.draw(canvas);
        assertEquals(linear.getWidth() - 8 - paint.measureText("NEW"), canvas.x, 0.01f);
        assertEquals(36, canvas.y, 0.01f);
        relative.setGravity(4 | 2);
        relative.draw(canvas);
        // The relative layout's label ends at its right edge and has its baseline at height, so no
        // padding applies here.
        assertEquals(relative.getWidth() - paint.measureText("NEW"), canvas.x, 0.01f);
        assertEquals(height, canvas.y, 0.01f);
    }

    @Test
    public void labelLinearLayoutKeepsItsAndroidGravity() {
        LabelLinearLayout layout = new LabelLinearLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, "center_vertical").build());
        // android:gravity still reaches LinearLayout: center_vertical comes back combined with
        // START.
        assertEquals(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.START, layout.getGravity());
    }

    static MotionEvent touch(int action, float x) {
        // A single-pointer event at y 40 with both times 0; only the action and x change between
        // calls.
        return MotionEvent.obtain(0, 0, action, x, 40, 0);
    }

    @Test
    public void cutterLayoutCentresItsFrameAndDragsItsEdgesNoNarrowerThanCutSize() {
        CutterLayout layout = view(R.id.czlib_cutter);
        // The frame starts 120 wide, from 112 to 232, centred on x 172, and 78 tall.
        assertEquals(new RectF(112, 1, 232, 79), layout.cutRect);
        // A down on the right edge, at 232, starts an edge drag, so the move to 300 carries that
        // edge along.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 232));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        assertEquals(300f, layout.cutRect.right, 0f);
        // Moving back to 220 would leave 220 - 112 = 108, less than 120, so the edge stops at 112
        // + 120 = 232.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 220));
        assertEquals(232f, layout.cutRect.right, 0f);
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 220));
        // a touch away from the edges starts no drag
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 170));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150));
        assertEquals(new RectF(112, 1, 232, 79), layout.cutRect);
        // the 2 px border is whole: its inner half lies inside the frame
        assertEquals(Color.WHITE, draw(layout).getPixel(112, 40));
    }

    @Test
    public void templateViewSwitchesFramesAtOnceOrAfterADelay() {
        TemplateView view = view(R.id.czlib_template);
        // the container, then the progress and error layouts; the XML child went into the container
        assertEquals(3, view.getChildCount());
        assertEquals(1, view.container.getChildCount());
        // Frame 1, the progress layout, shows at once and the container is hidden.
        view.setFrame(1, false, 0);
        assertEquals(View.GONE, view.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
        // With a 500 ms delay, the progress layout stays shown until the looper has run for 500
        // ms.
        view.setFrame(2, 500);
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
        idle(500);
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(2).getVisibility());
        // a switch while a delayed one waits hides the frame still shown
        view.setFrame(1, 500);
        view.setFrame(0, false, 0);
        // After 500 ms frame 0 is still the one shown, so the earlier delayed switch to 1 never
        // takes effect.
        idle(500);
        assertEquals(View.GONE, view.getChildAt(2).getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
    }

    @Test
    public void drawableBuilderBuildsAShapeWithItsPadding() {
        GradientDrawable drawable = DrawableBuilder.create().setColor(Color.RED).setStrokeWidth(2)
                .setStrokeColor(Color.BLUE).setPadding(4).build();
        Rect padding = new Rect();
        // getPadding returns true because padding was set, and setPadding(4) puts 4 on every side.
        assertTrue(drawable.getPadding(padding));
        assertEquals(new Rect(4, 4, 4, 4), padding);
        // A builder from create() makes a rectangle.
        assertEquals(GradientDrawable.RECTANGLE, drawable.getShape());
        assertEquals(Color.RED, drawable.getColor().getDefaultColor());
        // The shape passed to the constructor is kept.
        assertEquals(GradientDrawable.OVAL, new DrawableBuilder(GradientDrawable.OVAL).build().getShape());
        DrawableBuilder gradient = new DrawableBuilder(GradientDrawable.RECTANGLE);
        // The gradient builder is set directly on the field, with nothing configured in it.
        gradient.gradientBuilder = new com.cz.library.widget.drawable.GradientBuilder();
        // gradients are not drawn yet
        org.junit.Assert.assertThrows(NullPointerException.class, gradient::build);
    }
}
