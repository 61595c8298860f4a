/*
 * Draws a three-quarter ring, grey by default, and turns it with a repeating one-second animation
 * while the view is attached to a window. Attaching creates and starts a ValueAnimator and hands
 * this view to its update listener, which can store the progress through setFraction. onDraw reads
 * fraction as the arc's start angle, and detaching cancels the animator.
 */
package com.cz.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtil;
import unnamed.LoadViewAnimatorListener;

/**
 * 加载中控件：一段圆弧随动画进度绕中心旋转
 */
public class LoadView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float fraction;
    public ValueAnimator animator;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(2f));
        paint.setColor(Color.GRAY);
    }

    /**
     * 供动画监听器设置当前动画进度
     */
    public static void setFraction(LoadView view, float fraction) {
        view.fraction = fraction;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is created on every attach and replaces the field, so each attach starts
        // its own one-second cycle.
        animator = ValueAnimator.ofFloat(1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new LoadViewAnimatorListener(this));
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != animator) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is inset by half the stroke width on every side so the 2dp stroke isn't clipped
        // at the view's edges.
        float inset = paint.getStrokeWidth() / 2;
        // The start angle is 360 times fraction, so 0.25 starts the arc at 90 degrees, while the
        // sweep stays fixed at 270.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 360 * fraction, 270, false, paint);
    }
}
