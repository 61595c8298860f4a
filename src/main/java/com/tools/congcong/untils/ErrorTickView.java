/*
 * Draws an animated cross: the two diagonals of the square inscribed in a circle whose radius is
 * half the view's smaller side, each shown as a growing stroke. onSizeChanged stores each diagonal
 * in its own PathMeasure and records its length. draw cuts from each diagonal the span between 20%
 * of its length and its current progress fraction. playAnimation drives the two progress fields
 * through listeners built with this view, and the static setters let outside code write those
 * fields.
 */
package com.tools.congcong.untils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.tools.congcong.R;

import unnamed.ErrorTickFirstProgressUpdater;
import unnamed.ErrorTickSecondProgressUpdater;

public class ErrorTickView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch path in which onSizeChanged builds each diagonal before handing it to a PathMeasure.
     */
    public final Path path;
    public final Path segmentPath;
    public final PathMeasure firstMeasure;
    public final PathMeasure secondMeasure;

    /**
     * Full diagonal lengths, set in onSizeChanged and equal to twice the radius; until then both
     * are 0 and draw shows nothing.
     */
    public float firstLength;
    public float secondLength;
    /**
     * Fractions of the diagonal lengths; the field's initial 0 is below the 0.2 segment start, so
     * no stroke appears before animating.
     */
    public float firstProgress;
    public float secondProgress;

    public ErrorTickView(Context context) {
        this(context, null);
    }

    public ErrorTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
        segmentPath = new Path();
        firstMeasure = new PathMeasure();
        secondMeasure = new PathMeasure();
        // The colour is white and the stroke width 4 px by default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ErrorTickView);
        setColor(ta.getColor(R.styleable.ErrorTickView_errorTickColor, Color.WHITE));
        setStrokeWidth(ta.getDimension(R.styleable.ErrorTickView_errorTickStrokeWidth, 4));
        ta.recycle();
    }

    public void playAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs first, after a 300 ms delay. It starts at 0.2, the same point as draw's segment
        // start, so the stroke grows from zero length; the overshoot interpolator carries the
        // value past 0.8 before it settles, briefly lengthening the stroke.
        ValueAnimator secondDownAnimator = ValueAnimator.ofFloat(0.2f, 0.8f);
        secondDownAnimator.setStartDelay(300L);
        secondDownAnimator.setInterpolator(new OvershootInterpolator());
        secondDownAnimator.addUpdateListener(new ErrorTickSecondProgressUpdater(this));

        ValueAnimator firstDownAnimator = ValueAnimator.ofFloat(0.2f, 0.8f);
        firstDownAnimator.setInterpolator(new OvershootInterpolator());
        firstDownAnimator.addUpdateListener(new ErrorTickFirstProgressUpdater(this));

        // before makes the first-diagonal animator start only once the second-diagonal animator
        // has ended.
        animatorSet.play(secondDownAnimator).before(firstDownAnimator);
        animatorSet.start();
    }

    /**
     * Writes the field and returns the given value without invalidating, so a redraw must be
     * requested elsewhere.
     */
    public static float setFirstProgress(ErrorTickView object, float progress) {
        object.firstProgress = progress;
        return progress;
    }

    public static float setSecondProgress(ErrorTickView object, float progress) {
        object.secondProgress = progress;
        return progress;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setPathEffect(null);
        segmentPath.reset();
        // Gives the emptied path one operation, since on older Android releases a getSegment
        // result in an otherwise empty path may not render on a hardware-accelerated canvas.
        segmentPath.lineTo(0, 0);
        // getSegment adds nothing while progress is at or below 0.2, because the stop distance
        // does not exceed the start; passing true moves to the segment start, so the segment is
        // not joined to (0,0).
        firstMeasure.getSegment(0.2f * firstLength, firstProgress * firstLength, segmentPath, true);
        canvas.drawPath(segmentPath, paint);

        segmentPath.reset();
        segmentPath.lineTo(0, 0);
        secondMeasure.getSegment(0.2f * secondLength, secondProgress * secondLength, segmentPath,
                true);
        canvas.drawPath(segmentPath, paint);
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final Rect bounds = new Rect(0, 0, w, h);
        // For a 100×80 view the radius is 40 and the centre (50,40); r·cos45 ≈ 28.28, so the first
        // diagonal runs from about (21.72,11.72) to (78.28,68.28), a length of 80.
        final int radius = Math.min(bounds.width(), bounds.height()) / 2;
        final int center_x = bounds.centerX();
        final int center_y = bounds.centerY();

        path.reset();
        path.moveTo((float) (center_x - (radius * Math.cos(Math.toRadians(45)))), (float) (center_y - (radius * Math.sin(Math.toRadians(45)))));
        path.lineTo((float) (center_x + (radius * Math.cos(Math.toRadians(45)))), (float) (center_y + (radius * Math.sin(Math.toRadians(45)))));
        firstMeasure.setPath(path, false);
        firstLength = firstMeasure.getLength();

        path.reset();
        // Second diagonal, from top-right to bottom-left, with the same length as the first.
        path.moveTo((float) (center_x + (radius * Math.cos(Math.toRadians(45)))), (float) (center_y - (radius * Math.sin(Math.toRadians(45)))));
        path.lineTo((float) (center_x - (radius * Math.cos(Math.toRadians(45)))), (float) (center_y + (radius * Math.sin(Math.toRadians(45)))));
        secondMeasure.setPath(path, false);
        secondLength = secondMeasure.getLength();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }
}
