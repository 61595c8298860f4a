/*
 * Draws a circular progress dial with four layers: a filled background disc, the current value as
 * centred text, a full ring, and an arc whose sweep depends on where the value falls among an
 * ascending array of level thresholds. The constructor feeds style attributes into the setters.
 * setCurrentValue turns a value into the arc angle through findLevelIndex, giving each gap between
 * neighbouring levels an equal share of 360 degrees whatever its numeric width. onSizeChanged
 * builds the optional sweep gradient, onMeasure sizes the view around the text when wrapping, and
 * onDraw paints everything from the shared paints and fields.
 */
package com.cz.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.cz.library.R;

import unnamed.ProgressViewAnimatorListener;

/**
 * Description:   进度控件 <br>
 */
public class ProgressView extends View {
    /**
     * Stroke paint for the arc; its stroke width is also the ring's, sets the inset in onDraw and
     * adds to the wrapped size in onMeasure.
     */
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//进度画笔
    public Paint ringPaint;//外环画笔
    public Paint circlePaint;//底部背景色画笔
    public TextPaint textPaint;//文字画笔
    public int currentValue;//当前数值
    public int[] ringColors;
    /**
     * Level thresholds in ascending order, as the binary search in findLevelIndex needs; the first
     * is the start value and the last is the maximum.
     */
    public int[] levels;
    public float ringPadding;//中间内经与外经差值的一半
    /**
     * Sweep of the arc, set by setCurrentValue and restored from saved state; setLevelArray does
     * not reset it.
     */
    public float degrees; //所绘制的圆弧角度
    public int startAngle;//进度条绘制起始位置,默认时钟.00点,取值0-360,时钟方向,3点钟方向为90度
    public int animDuration;//动画时长

    public ProgressView(Context context) {
        this(context, null, R.attr.progressView);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.progressView);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setStyle(Paint.Style.STROKE);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // Values fall back to the theme's progressView attribute and then the ProgressView style;
        // the defaults given here apply only when neither sets a value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, R.style.ProgressView);
        setTextSize(typedArray.getDimensionPixelOffset(R.styleable.ProgressView_pv_textSize, 0));
        setTextColor(typedArray.getColor(R.styleable.ProgressView_pv_textColor, Color.WHITE));
        setRingColor(typedArray.getColor(R.styleable.ProgressView_pv_ringColor, Color.DKGRAY));
        setRingColorArray(typedArray.getResourceId(R.styleable.ProgressView_pv_ringColorRes, -1));
        setRingSize(typedArray.getDimension(R.styleable.ProgressView_pv_ringSize, 0));
        setRingPadding(typedArray.getDimension(R.styleable.ProgressView_pv_ringPadding, 0));
        // Setting levels here also resets currentValue to the first level.
        setLevelArray(typedArray.getResourceId(R.styleable.ProgressView_pv_levelArray, -1));
        setCircleBackgroundColor(typedArray.getColor(R.styleable.ProgressView_pv_circleBackgroundColor, Color.WHITE));
        setAnimDuration(typedArray.getInteger(R.styleable.ProgressView_pv_animDuration, 1000));
        setProgressPaintRound(typedArray.getBoolean(R.styleable.ProgressView_pv_progressPaintRound, false));
        setProgressStartAngle(typedArray.getInteger(R.styleable.ProgressView_pv_progressStartAngle, 0));
        typedArray.recycle();
    }

    /**
     * 动画时长
     *
     * @param animDuration
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    /**
     * 设置进度条起始点
     *
     * @param startAngle
     */
    public void setProgressStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    /**
     * 设置进度条两端是否为圆角
     *
     * @param round
     */
    public void setProgressPaintRound(boolean round) {
        // ROUND caps reach half a stroke width past each end of the arc, so a short arc looks
        // longer; BUTT ends exactly at the sweep.
        progressPaint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    /**
     * 设置整个视图背景色
     *
     * @param color
     */
    public void setCircleBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /**
     * 设置外环颜色
     *
     * @param color
     */
    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置外环进度颜色 数组
     *
     * @param colorArrayRes
     */
    public void setRingColorArray(@ArrayRes int colorArrayRes) {
        // -1 means the attribute was not set; the arc then takes the progress paint's own color.
        if (-1 == colorArrayRes) {
            return;
        }
        setRingColorArray(getResources().getIntArray(colorArrayRes));
    }

    /**
     * 设置外环进度颜色  数组
     *
     * @param ringColors
     */
    public void setRingColorArray(int[] ringColors) {
        // The shader is built from these colors only in onSizeChanged, so an array set after the
        // view has been sized shows at the next size change.
        this.ringColors = ringColors;
        invalidate();
    }

    /**
     * 设置外环大小
     *
     * @param size
     */
    public void setRingSize(float size) {
        ringPaint.setStrokeWidth(size);
        progressPaint.setStrokeWidth(size);
        invalidate();
    }

    /**
     * 设置外环内填充的值
     *
     * @param ringPadding
     */
    public void setRingPadding(float ringPadding) {
        this.ringPadding = ringPadding;
        // Uses requestLayout rather than invalidate because ringPadding only feeds onMeasure.
        requestLayout();
    }

    /**
     * 设置进度步长值 数组
     *
     * @param levelArrayRes
     */
    public void setLevelArray(@ArrayRes int levelArrayRes) {
        if (-1 == levelArrayRes) {
            return;
        }
        setLevelArray(getResources().getIntArray(levelArrayRes));
    }

    /**
     * 二分查找数值在步长数组中的位置,返回其后一个步长的index
     *
     * @param value
     */
    public final int findLevelIndex(int value) {
        // Returns the index of the first level greater than value. With levels {0, 50, 100, 200}:
        // 25 gives 1, 75 gives 2, 50 gives 2 because an exact match steps past itself, and 200
        // gives 4, one past the end. An empty array never enters the loop, so c stays -1 and l,
        // which is 0, is returned.
        int l = 0;
        int p = levels.length - 1;//所属步长值的index
        int c = -1;//当前步长index 进行数组移动用
        while (l <= p) {
            c = (l + p) / 2;
            if (value == levels[c]) {
                c++;
                break;
            } else if (value < levels[c]) {
                p = c - 1;
            } else {
                l = c + 1;
                // c follows l so that when the search ends right after moving l, c already holds
                // the insertion point.
                c = l;
            }
        }
        return -1 != c ? c : l;
    }

    /**
     * 设置步长数组
     *
     * @param levels
     */
    public void setLevelArray(int[] levels) {
        this.levels = levels;
        // Snaps the displayed value to the first level, so the array needs at least one element.
        currentValue = levels[0];
        invalidate();
    }

    /**
     * 设置当前正在使用的数值
     *
     * @param currentValue
     */
    public void setCurrentValue(int currentValue) {
        // index is the level at or just below currentValue.
        int index = findLevelIndex(currentValue) - 1;
        // Integer division gives every gap the same angle: four levels give 120, but eight levels
        // give 51, leaving the full arc at 357 rather than 360.
        int dr = 360 / (levels.length - 1);//角度步长
        int level = levels[index];
        float increase = dr * (index);
        float l = 1.0F * (currentValue - level);
        float r;
        // At the last level the span is the level itself; a value equal to it has l of zero, so
        // degrees is exactly dr times the last index.
        if (index < levels.length - 1) {
            r = levels[index + 1] - level;
        } else {
            r = level;
        }
        // Example with {0, 50, 100, 200} and 75: index 1, increase 120, l 25, r 50, so degrees is
        // 120 + 120 * 0.5 = 180.
        degrees = increase + dr * (l / r);
        this.currentValue = currentValue;
        invalidate();
    }

    /**
     * 设置当前值动画作用到此进度
     */
    public void setLevelValueTo(int value) {
        // Starts from the value now shown and runs for animDuration milliseconds; each frame goes
        // to a listener that is given this view.
        ValueAnimator animator = ValueAnimator.ofInt(currentValue, value);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ProgressViewAnimatorListener(this));
        animator.start();
    }

    /**
     * 设置文字颜色
     * @param textColor
     */
    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * 获取当前增长的最大值
     *
     * @return
     */
    public int getMaxValue() {
        // Returns 0 when no levels are set.
        return null != levels && levels.length > 0 ? levels[levels.length - 1] : 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != ringColors) {
            // The gradient is centred where onDraw centres the ring; because onDraw rotates the
            // canvas before drawing the arc, the gradient turns with it, so its first color sits
            // at the arc's start.
            Shader shader = new SweepGradient(w / 2, h / 2, ringColors, null);
            progressPaint.setShader(shader);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        float maxWidth, maxHeight;

        String text = String.valueOf(currentValue);
        float textLength = textPaint.measureText(text);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // The content box is square, sized by the larger of the text's advance width and its bound
        // height.
        maxWidth = maxHeight = Math.max(textLength, rect.height());

        if (MeasureSpec.AT_MOST == widthSpecMode) {
            // ringPadding and one stroke width are added only in AT_MOST (wrap_content) mode; an
            // exact spec is used as given.
            maxWidth = maxWidth + ringPadding + progressPaint.getStrokeWidth();
        }
        if (MeasureSpec.AT_MOST == heightSpecMode) {
            maxHeight = maxHeight + ringPadding + progressPaint.getStrokeWidth();
        }

        int measureWidth = MeasureSpec.AT_MOST == widthSpecMode ? (int) maxWidth : widthSpecSize;
        int measureHeight = MeasureSpec.AT_MOST == heightSpecMode ? (int) maxHeight : heightSpecSize;

        // resolveSize keeps the result within an AT_MOST limit.
        setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec), resolveSize(measureHeight, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int cx = width / 2;
        int cy = height / 2;

        // The background disc fills the shorter side; in a non-square view it is centred and the
        // rest stays clear.
        canvas.drawCircle(cx, cy, Math.min(width, height) / 2, circlePaint);

        String text = String.valueOf(currentValue);
        float textX = (width - textPaint.measureText(text, 0, text.length())) / 2.0F;
        // ascent is negative, so subtracting descent + ascent and halving places the baseline such
        // that the glyph box is centred vertically.
        float textY = (height - (textPaint.descent() + textPaint.ascent())) / 2.0F;
        canvas.drawText(text, textX, textY, textPaint);

        // Insets the ring and the arc by half the stroke so the stroke stays inside the view
        // bounds; both lie on one circle round the centre.
        float padding = progressPaint.getStrokeWidth() / 2.0F;
        float radius = Math.min(width, height) / 2 - padding;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.save();
        // drawArc measures from 3 o'clock; rotating by 270 plus startAngle about the centre moves
        // angle 0 to 12 o'clock, shifted clockwise by startAngle, and save/restore keeps the
        // rotation from reaching later draws.
        canvas.rotate(270 + startAngle, cx, cy);
        // The float-coordinate drawArc exists only from Lollipop, so older versions wrap the
        // bounds in a RectF.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            RectF rectF = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(rectF, 0, degrees, false, progressPaint);
        } else {
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, 0, degrees, false, progressPaint);
        }
        canvas.restore();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Keys here must match those read in onRestoreInstanceState; degrees is stored so the arc
        // comes back without being recomputed from levels.
        Bundle bundle = new Bundle();
        Parcelable parcelable = super.onSaveInstanceState();
        bundle.putParcelable("super", parcelable);
        bundle.putInt("value", currentValue);
        bundle.putFloat("degrees", degrees);
        bundle.putFloat("ringPadding", ringPadding);
        bundle.putIntArray("levelArray", levels);
        bundle.putIntArray("colorArray", ringColors);
        //文字
        bundle.putFloat("textSize", textPaint.getTextSize());
        bundle.putInt("textColor", textPaint.getColor());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state saved by onSaveInstanceState above; the superclass state is
        // unwrapped first and passed on.
        Bundle bundle = (Bundle) state;
        Parcelable parcelable = bundle.getParcelable("super");
        super.onRestoreInstanceState(parcelable);
        this.currentValue = bundle.getInt("value");
        this.degrees = bundle.getFloat("degrees");
        this.ringPadding = bundle.getFloat("ringPadding");
        this.levels = bundle.getIntArray("levelArray");
        this.ringColors = bundle.getIntArray("colorArray");

        // Sets the paints directly rather than through the setters, so no redraw is requested
        // here.
        textPaint.setTextSize(bundle.getFloat("textSize"));
        textPaint.setColor(bundle.getInt("textColor"));
    }

    @Override
    public void invalidate() {
        // Redraw requests pass on also while the window lacks focus (a dialog over it), so the
        // value and text shown follow every setter.
        super.invalidate();
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        // Forwards the dirty rectangle to View unchanged.
        super.postInvalidate(left, top, right, bottom);
    }
}
