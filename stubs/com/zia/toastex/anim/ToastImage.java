// Stand-in for com.zia:toastex (ToastImage): the icon of an animated toast. The icon is drawn as
// a stroke path that grows from 0 to 1 over the animation time.
package com.zia.toastex.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public abstract class ToastImage extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int duration;
    protected float progress = 1f;

    public ToastImage(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Length of the animation in ms; 0 draws the icon whole at once.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (duration > 0) {
            // The icon is drawn in during the first half of the toast's time.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration / 2);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            progress = 0f;
            animator.start();
        } else {
            progress = 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(size / 10f);
        drawIcon(canvas, size, progress);
    }

    /**
     * Draws the part of the icon given by progress (0 to 1) in a square of the given size.
     */
    protected abstract void drawIcon(Canvas canvas, float size, float progress);

    /**
     * Draws the line from (x1, y1) towards (x2, y2) up to the given fraction of its length.
     */
    protected void drawPartLine(Canvas canvas, float x1, float y1, float x2, float y2, float fraction) {
        if (fraction <= 0f) {
            return;
        }
        fraction = Math.min(fraction, 1f);
        canvas.drawLine(x1, y1, x1 + (x2 - x1) * fraction, y1 + (y2 - y1) * fraction, paint);
    }
}
