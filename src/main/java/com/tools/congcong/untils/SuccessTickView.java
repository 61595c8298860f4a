/*
 * Draws a check mark as two rounded rectangles on a canvas rotated 45° about the view's centre: a
 * horizontal short stroke and a vertical long stroke that meet at junctionX. The stroke lengths
 * default to startOffset and endOffset, so a view that is not animating shows the full tick.
 * playRevealAnimation zeroes both lengths and starts an Animation built with this view. The static
 * accessors read and write the fields from outside.
 */
package com.tools.congcong.untils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import unnamed.SuccessTickRevealAnimation;

public class SuccessTickView extends View {

    public boolean reversed;
    public Paint paint;
    /**
     * Keep this declared above the dp-based fields, because Java runs field initializers in order;
     * a density still at its default 0 would skip the lookup and make every dpToPx return 0.5.
     */
    public float density = -1;
    // Rounded corners
    public final float cornerRadius = dpToPx(1.2f);
    // 2dp stroke thickness
    public final float strokeThickness = dpToPx(2f);
    public final float startOffset = dpToPx(15f);
    public final float endOffset = dpToPx(25f);
    public final float smallOffset = dpToPx(3.3f);
    /**
     * At density 2 this is 50.5 + 13.9 = 64.4 px.
     */
    public final float bigOffset = endOffset + dpToPx(6.7f);
    public float firstStrokeLength;
    public float secondStrokeLength;
    public float junctionX;

    public SuccessTickView(final Context context) {
        super(context);
        initState();
    }

    public SuccessTickView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        // The rotation turns the horizontal and vertical rectangles below into the two slanted
        // arms of the tick.
        canvas.rotate(45, width / 2, height / 2);

        final int end = (int) (height / 1.4);
        final int width2 = (int) (width / 1.2);

        // Example, for a 100×100 view at density 2: startOffset is 30.5, width2 is 83 and
        // strokeThickness is 4.5, so junctionX = 56.75 + 3.5 = 60.25, the same value as the short
        // stroke's right edge.
        junctionX = ((startOffset + width2) / 2) + strokeThickness - 1;
        final RectF shortTick = new RectF();
        // When reversed, the short stroke is anchored at x = 0 and grows rightward; otherwise its
        // right end stays at the junction and it grows leftward.
        if (reversed) {
            shortTick.left = 0;
            shortTick.right = shortTick.left + firstStrokeLength;
            shortTick.top = (end + endOffset) / 2;
            shortTick.bottom = shortTick.top + strokeThickness;
        } else {
            shortTick.right = ((startOffset + width2) / 2) + strokeThickness - 1;
            shortTick.left = shortTick.right - firstStrokeLength;
            shortTick.top = (end + endOffset) / 2;
            shortTick.bottom = shortTick.top + strokeThickness;
        }
        canvas.drawRoundRect(shortTick, cornerRadius, cornerRadius, paint);
        RectF longTick = new RectF();
        // In the same example, end is 71, so the bottom is 60.75 + 3.5 = 64.25 and the left edge
        // is 56.75. The short stroke's right end (60.25) falls inside the long stroke's width, so
        // the two overlap.
        longTick.bottom = ((end + endOffset) / 2) + strokeThickness - 1;
        longTick.left = (width2 + startOffset) / 2;
        longTick.right = longTick.left + strokeThickness;
        longTick.top = longTick.bottom - secondStrokeLength;
        canvas.drawRoundRect(longTick, cornerRadius, cornerRadius, paint);

    }

    /**
     * Full lengths and the non-reversed layout give the finished tick before any animation runs.
     */
    public final void initState() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        firstStrokeLength = startOffset;
        secondStrokeLength = endOffset;
        reversed = false;
    }

    /**
     * Looks up the display density once and caches it. The 0.5 is added without truncation, so 2
     * dp at density 2 gives 4.5 px.
     */
    public float dpToPx(float dp) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        return (dp * density) + 0.5f;
    }

    public void playRevealAnimation() {
        // Zeroing the lengths and invalidating hides the tick during the 100 ms start offset,
        // before the 750 ms animation runs.
        firstStrokeLength = 0;
        secondStrokeLength = 0;
        invalidate();
        Animation revealAnimation = new SuccessTickRevealAnimation(this);
        revealAnimation.setDuration(750L);
        revealAnimation.setStartOffset(100L);
        startAnimation(revealAnimation);
    }

    public static float setSecondStrokeLength(SuccessTickView object, float length) {
        object.secondStrokeLength = length;
        return length;
    }

    public static float setFirstStrokeLength(SuccessTickView object, float length) {
        object.firstStrokeLength = length;
        return length;
    }

    public static float getFirstStrokeLength(SuccessTickView object) {
        return object.firstStrokeLength;
    }

    public static float getEndOffset(SuccessTickView object) {
        return object.endOffset;
    }

    public static float getStartOffset(SuccessTickView object) {
        return object.startOffset;
    }

    public static float getSmallOffset(SuccessTickView object) {
        return object.smallOffset;
    }

    public static float getBigOffset(SuccessTickView object) {
        return object.bigOffset;
    }

    public static float getJunctionX(SuccessTickView object) {
        return object.junctionX;
    }

    public static boolean setReversed(SuccessTickView object, boolean reversed) {
        object.reversed = reversed;
        return reversed;
    }
}
