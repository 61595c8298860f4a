/*
 * Draws a second, independently styled description text next to the view's own text, on the left,
 * top, right or bottom side chosen by the constraint. onMeasure first lets the superclass measure,
 * then builds a BoringLayout or StaticLayout for the description and sizes the view around both
 * texts. It then widens the padding on the constraint side through adjustPaddingForLayout, so the
 * inherited text is pushed clear of the description. realPadding holds the caller's own padding as
 * the base for that adjustment, so it must be recorded before measuring. onDraw turns the
 * constraint, gravity and padding into one translation point, then draws backgrounds and the
 * description layout. Setters store a field and request a layout or a redraw, and a Bundle carries
 * part of the state across recreation.
 */
package com.cz.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cz.library.R;

/**
 * 自带文本描述的TextView，可配置文本描述的约束(Constrains)、重力(Gravity)、间距(Padding)
 */
public class SuperTextView extends DivideTextView {

    /**
     * Caller's padding as left, top, right, bottom; the padding actually applied is this plus the
     * description's reserved space on one side.
     */
    public final int[] realPadding = new int[4];
    /**
     * Space around the description in the same left, top, right, bottom order; it is added to the
     * reserved area and offsets where the text is drawn.
     */
    public final int[] extPadding = new int[4];
    /**
     * Paint for the description only; size, color and typeface come from the setters, and the
     * layouts keep drawing with this same object.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Rebuilt on every measure while extText is non-empty and set to null when it is empty; null
     * makes drawing skip it and the size getters return 0.
     */
    public Layout extLayout;
    public String extText;
    /**
     * Sizes asked for through attributes or setters; values of 0 or less mean not set.
     */
    public float requestedTextWidth;
    public float requestedTextHeight;
    /**
     * Sizes chosen in onMeasure and read by alignment and drawing; a constraint change resets them
     * to 0.
     */
    public float measuredTextWidth;
    public float measuredTextHeight;

    /**
     * Exactly 1 selects a single-line BoringLayout; any other value, including the attribute
     * default 0, selects a wrapping StaticLayout.
     */
    public int extLines;
    /**
     * The description takes weight / weightSum of the view's spec size in the cases onMeasure
     * checks; a weight of 0 turns this off.
     */
    public int extTextWeight;
    public int extTextWeightSum;
    /**
     * Bit flags from the nested Gravity annotation, tested one by one in alignPoint.
     */
    public int extGravity;
    /**
     * One of the Constrains values, compared by equality; any other value makes both isAligned
     * checks false and leaves the translation point null.
     */
    public int extConstrains;

    public Drawable backgroundDrawable;
    public Drawable extBackgroundDrawable;

    public SuperTextView(Context context) {
        this(context, null, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.superTextView);
    }

    /**
     * Attributes are applied through the setters; isShown() is false while the view is being
     * constructed, so none of them requests a layout here.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SuperTextView, defStyleAttr, R.style.SuperTextView);

        setExtText(typedArray.getString(R.styleable.SuperTextView_st_extText));
        setExtTextColor(typedArray.getColor(R.styleable.SuperTextView_st_extTextColor, 0));
        setExtTextSize(typedArray.getDimensionPixelSize(R.styleable.SuperTextView_st_extTextSize, 0));
        setExtLines(typedArray.getInteger(R.styleable.SuperTextView_st_extLines, 0));
        // LEFT is the default side when the attribute is absent.
        setExtConstrainsInner(typedArray.getInt(R.styleable.SuperTextView_st_extConstrains, Constrains.LEFT));
        setExtTextWidth(typedArray.getDimension(R.styleable.SuperTextView_st_extTextWidth, 0));
        setExtTextHeight(typedArray.getDimension(R.styleable.SuperTextView_st_extTextHeight, 0));
        setExtTextWeight(typedArray.getInteger(R.styleable.SuperTextView_st_extTextWeight, 0));
        setExtTextWeightSum(typedArray.getInteger(R.styleable.SuperTextView_st_extTextWeightSum, 0));
        setExtGravityInner(typedArray.getInt(R.styleable.SuperTextView_st_extGravity, 1));
        setExtBackground(typedArray.getDrawable(R.styleable.SuperTextView_st_extBackground));
        setExtTextStyle(typedArray.getInt(R.styleable.SuperTextView_st_extTextStyle, 0));

        // 文字描述的 padding，st_padding 优先
        int padding = (int) typedArray.getDimension(R.styleable.SuperTextView_st_padding, 0);
        int paddingLeft = (int) typedArray.getDimension(R.styleable.SuperTextView_st_paddingLeft, 0);
        int paddingTop = (int) typedArray.getDimension(R.styleable.SuperTextView_st_paddingTop, 0);
        int paddingRight = (int) typedArray.getDimension(R.styleable.SuperTextView_st_paddingRight, 0);
        int paddingBottom = (int) typedArray.getDimension(R.styleable.SuperTextView_st_paddingBottom, 0);
        if (0 != padding) {
            setExtPadding(padding, padding, padding, padding);
        } else {
            setExtPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        // Recycled before the second obtainStyledAttributes, which reads the platform padding
        // attributes separately.
        typedArray.recycle();
        // 记录控件原始的 padding
        typedArray = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom
        });
        // Indices follow the order of the int array above: 0 padding, 1 left, 2 top, 3 right, 4
        // bottom; a missing attribute reads as 0.
        padding = (int) typedArray.getDimension(0, 0);
        paddingLeft = (int) typedArray.getDimension(1, 0);
        paddingTop = (int) typedArray.getDimension(2, 0);
        paddingRight = (int) typedArray.getDimension(3, 0);
        paddingBottom = (int) typedArray.getDimension(4, 0);
        // A padding of exactly 0 falls through to the per-side values, so it cannot override
        // nonzero side paddings.
        if (0 != padding) {
            storeRealPadding(padding, padding, padding, padding);
        } else {
            storeRealPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        typedArray.recycle();
    }

    /**
     * @param realLeft   原始左边 padding
     * @param realTop    原始上边 padding
     * @param realRight  原始右边 padding
     * @param realBottom 原始下边 padding
     */
    public final void storeRealPadding(int realLeft, int realTop, int realRight, int realBottom) {
        // Only records the values; the view's padding changes on the next measure, when
        // adjustPaddingForLayout rebuilds it from this array.
        realPadding[0] = realLeft;
        realPadding[1] = realTop;
        realPadding[2] = realRight;
        realPadding[3] = realBottom;
    }

    public void setExtText(@StringRes int textId) {
        // The resource is resolved now; when the view is not shown, the new text appears at the
        // next layout pass.
        extText = getResources().getString(textId);
        if (isShown()) {
            requestLayout();
        }
    }

    /**
     * 设置控件原始padding并记录
     */
    public void setRealPadding(int left, int top, int right, int bottom) {
        // Applies and records at once, so the next padding adjustment keeps these values as its
        // base. Padding set through setPadding alone is not recorded; once the constraint side is
        // found out of step, all four sides are rewritten from realPadding.
        super.setPadding(left, top, right, bottom);
        storeRealPadding(left, top, right, bottom);
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    /**
     * 设置内部文本描述的背景绘制
     */
    public void setExtBackground(Drawable backgroundDrawable) {
        // Only a redraw is needed, because the drawable's bounds are computed on every draw.
        extBackgroundDrawable = backgroundDrawable;
        invalidate();
    }

    public void setExtConstrains(@Constrains int extConstrains) {
        setExtConstrainsInner(extConstrains);
    }

    public void setExtConstrainsInner(int extConstrains) {
        // The old sizes belonged to the previous side, so they are cleared until the next measure
        // fills them again.
        measuredTextHeight = measuredTextWidth = 0;
        this.extConstrains = extConstrains;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtLines(int lines) {
        extLines = lines;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtTextSize(int size) {
        // Size changes the measured text width and layout height, so a new layout pass is needed.
        textPaint.setTextSize(size);
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtPadding(int left, int top, int right, int bottom) {
        extPadding[0] = left;
        extPadding[1] = top;
        extPadding[2] = right;
        extPadding[3] = bottom;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtText(String text) {
        extText = text;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtTextColor(int color) {
        // Color does not affect size; the layout draws with this paint, so a redraw shows it.
        textPaint.setColor(color);
        invalidate();
    }

    public void setExtTextStyle(int style) {
        // Typeface.defaultFromStyle takes the Typeface style constants: 0 normal, 1 bold, 2
        // italic, 3 bold italic.
        textPaint.setTypeface(Typeface.defaultFromStyle(style));
        invalidate();
    }

    public void setExtGravity(@Gravity int gravity) {
        setExtGravityInner(gravity);
    }

    /**
     * Private, unlike the public setExtConstrainsInner; it takes any int without the annotation's
     * check.
     */
    private void setExtGravityInner(int gravity) {
        extGravity = gravity;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtTextWidth(float width) {
        // Used only for a left or right side when the weight rule does not apply; 0 or less falls
        // back to the text's own width.
        requestedTextWidth = width;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtTextHeight(float height) {
        // Used for a top or bottom side when the weight rule does not apply. With a positive
        // value, an AT_MOST height spec sets the whole view height to it.
        requestedTextHeight = height;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtTextWeight(int weight) {
        extTextWeight = weight;
        if (isShown()) {
            requestLayout();
        }
    }

    public void setExtTextWeightSum(int weightSum) {
        extTextWeightSum = weightSum;
        if (isShown()) {
            requestLayout();
        }
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }

    /**
     * @see #setExtBackground(Drawable)
     */
    public Drawable getExtBackgroundDrawable() {
        return extBackgroundDrawable;
    }

    public int getExtGravity() {
        return extGravity;
    }

    /**
     * @see #setExtLines(int)
     */
    public Layout getExtLayout() {
        return extLayout;
    }

    /**
     * @see #setExtLines(int)
     */
    public int getExtLayoutHeight() {
        // Pixel height of the last built layout; 0 before the first measure with text, or after
        // the text is cleared.
        return null == extLayout ? 0 : extLayout.getHeight();
    }

    /**
     * @see #setExtLines(int)
     */
    public int getExtLayoutWidth() {
        return null == extLayout ? 0 : extLayout.getWidth();
    }

    /**
     * @see #setExtPadding(int, int, int, int)
     */
    public int[] getExtPadding() {
        // Returns the live array; writing into it changes drawing and the next measure without
        // requesting either.
        return extPadding;
    }

    /**
     * @see #setExtText(String)
     */
    public String getExtText() {
        return extText;
    }

    /**
     * @see #setExtTextHeight(float)
     */
    public float getExtTextHeight() {
        // Returns the size chosen by onMeasure, not the value passed to setExtTextHeight.
        return measuredTextHeight;
    }

    /**
     * @see #setExtTextWeight(int)
     */
    public int getExtTextWeight() {
        return extTextWeight;
    }

    /**
     * @see #setExtTextWeightSum(int)
     */
    public int getExtTextWeightSum() {
        return extTextWeightSum;
    }

    /**
     * @see #setExtTextWidth(float)
     */
    public float getExtTextWidth() {
        // Returns the rounded width used for the layout, not the requested width.
        return measuredTextWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The inherited content is drawn first, so backgrounds and description paint over it.
        super.onDraw(canvas);
        // Computed once and shared, so the description's background strip and its text line up.
        PointF pointF = getAlignTranslatePointF();
        drawBackgroundDrawable(canvas);
        drawExtBackgroundDrawable(canvas, pointF);
        drawExtLayout(canvas, pointF);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first; the main text's Layout is read below through getLayout().
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childHeight = MeasureSpec.getSize(heightMeasureSpec);

        int realLeft = realPadding[0];
        int realTop = realPadding[1];
        int realRight = realPadding[2];
        int realBottom = realPadding[3];
        // Uses the recorded padding, not the adjusted one, so the description's reserved space is
        // not counted twice. Compound drawables add their size plus the drawable padding.
        int widthUsed = realLeft + realRight + getCompoundDrawableSize(0) + getCompoundDrawableSize(2);
        int heightUsed = realTop + realBottom + getCompoundDrawableSize(1) + getCompoundDrawableSize(3);
        // Natural single-line width of the description; 0 when it is null or empty.
        float textWidth = TextUtils.isEmpty(extText) ? 0 : textPaint.measureText(extText, 0, extText.length());

        float measureWidth = 0;
        float measureHeight = 0;
        if (isAlignedHorizontally()) {
            // The weight applies when the width is exact or too narrow for the text, and a weight
            // is set. Example: weight 1, weightSum 4, exact width 400 gives 100.
            if ((MeasureSpec.EXACTLY == widthMode || childWidth <= textWidth) && 0 != extTextWeight) {
                measureWidth = extTextWeight * 1.0f / extTextWeightSum * childWidth;
            } else {
                measureWidth = requestedTextWidth;
                if (0 >= measureWidth) {
                    // Falls back to the smaller of the free width and the text width. Example:
                    // spec 300, used 40, text 500 gives 260.
                    measureWidth = Math.min(childWidth - widthUsed, textWidth);
                }
            }
        } else if (isAlignedVertically()) {
            // For top or bottom, the weight applies only to an exact height. Otherwise the
            // requested height is used, and 0 means the layout's own height.
            if (MeasureSpec.EXACTLY == heightMode && 0 != extTextWeight) {
                measureHeight = extTextWeight * 1.0f / extTextWeightSum * childHeight;
            } else {
                measureHeight = 0 < requestedTextHeight ? requestedTextHeight : 0;
            }
            if (MeasureSpec.AT_MOST == widthMode) {
                // AT_MOST shrinks to the text; any other mode spans the spec width minus the
                // description's side padding.
                measureWidth = Math.min(childWidth - widthUsed, textWidth);
            } else {
                measureWidth = childWidth - extPadding[0] - extPadding[2];
            }
        }

        // May be null; each use below either checks it or runs in a branch that reads it directly.
        Layout textLayout = getLayout();
        if (!TextUtils.isEmpty(extText)) {
            int measureTextWidth = Math.round(measureWidth);
            if (1 == extLines) {
                // A negative computed width is clamped to 0 for both layout kinds.
                extLayout = new BoringLayout(extText, textPaint,
                    measureTextWidth > 0 ? measureTextWidth : 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
                    new BoringLayout.Metrics(), true);
            } else {
                extLayout = new StaticLayout(extText, textPaint,
                    measureTextWidth > 0 ? measureTextWidth : 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
            }
            measuredTextWidth = measureTextWidth;
            // A weight or requested height wins; otherwise the built layout's height is used.
            measuredTextHeight = 0 != measureHeight ? measureHeight : getExtLayoutHeight();
        } else if (null != extLayout) {
            // The description was cleared, so its layout is dropped and the real padding is
            // restored once. adjustPaddingForLayout only runs while a layout exists.
            extLayout = null;
            super.setPadding(realPadding[0], realPadding[1], realPadding[2], realPadding[3]);
        }

        // Spec sizes are the starting point and stay as they are for EXACTLY.
        int selfMeasuredWidth = childWidth;
        int selfMeasuredHeight = childHeight;
        if (MeasureSpec.AT_MOST == widthMode) {
            if (null != textLayout) {
                // From here on, widthUsed also holds the main text's width.
                widthUsed += textLayout.getWidth();
            }
            if (isAlignedHorizontally()) {
                // Side by side, the widths add. Example: description 60, side padding 8 + 8, used
                // 140 gives 216, capped at the spec width.
                int realWidth = getExtLayoutWidth() + extPadding[0] + extPadding[2] + widthUsed;
                selfMeasuredWidth = realWidth < childWidth ? realWidth : childWidth;
            } else if (isAlignedVertically()) {
                // Stacked, the wider of the two blocks is used, but only when both fit; otherwise
                // the spec width is kept.
                if (widthUsed < childWidth && getExtLayoutWidth() + extPadding[0] + extPadding[2] < childWidth) {
                    selfMeasuredWidth = Math.max(
                        widthUsed, getExtLayoutWidth() + extPadding[0] + extPadding[2]);
                }
            }
        } else if (MeasureSpec.UNSPECIFIED == widthMode) {
            if (isAlignedHorizontally()) {
                // The size hint of the UNSPECIFIED spec is not added; textLayout is read without a
                // null check.
                selfMeasuredWidth = textLayout.getWidth() + getExtLayoutWidth() + widthUsed
                    + extPadding[0] + extPadding[2];
            } else {
                // Stacked blocks need the wider of the main text and the description, not their
                // sum.
                selfMeasuredWidth = Math.max(textLayout.getWidth() + widthUsed,
                    getExtLayoutWidth() + extPadding[0] + extPadding[2]);
            }
        }

        // 计算完布局对象以后，文字布局宽高可以获取
        if (MeasureSpec.EXACTLY == heightMode) {
            selfMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (0 >= requestedTextHeight && MeasureSpec.AT_MOST == heightMode) {
            selfMeasuredHeight = null == textLayout ? heightUsed : heightUsed + textLayout.getHeight();
            if (isAlignedVertically()) {
                // Stacked, the heights add. Side by side, the description only raises the height
                // when it is taller than the main text.
                selfMeasuredHeight += getExtLayoutHeight() + extPadding[1] + extPadding[3];
            } else {
                int realHeight = getExtLayoutHeight() + extPadding[1] + extPadding[3];
                if (selfMeasuredHeight < Math.min(childHeight, realHeight)) {
                    selfMeasuredHeight = Math.min(childHeight, getExtLayoutHeight() + extPadding[1] + extPadding[3]);
                }
            }
            // AT_MOST never exceeds the spec size, whichever branch ran above.
            selfMeasuredHeight = Math.min(selfMeasuredHeight, childHeight);
        } else if (MeasureSpec.UNSPECIFIED == heightMode) {
            if (isAlignedVertically()) {
                // Unbounded: stacked heights add, and side by side the taller block wins.
                selfMeasuredHeight = heightUsed + textLayout.getHeight() + getExtLayoutHeight()
                    + extPadding[1] + extPadding[3];
            } else {
                selfMeasuredHeight = Math.max(textLayout.getHeight() + heightUsed,
                    getExtLayoutHeight() + extPadding[1] + extPadding[3]);
            }
        } else {
            // Reached for EXACTLY-free cases not handled above, such as AT_MOST with a positive
            // requested height.
            if (0 < requestedTextHeight) {
                // 指定高度
                selfMeasuredHeight = (int) requestedTextHeight;
            }
        }

        // 底层的Padding动态设置
        if (null != extLayout) {
            if (isAlignedHorizontally()) {
                // Reserves the unrounded width plus side padding. Example: width 100, padding 8 +
                // 8 reserves 116 on the constraint side.
                adjustPaddingForLayout((int) measureWidth + extPadding[0] + extPadding[2]);
            } else if (isAlignedVertically()) {
                if (MeasureSpec.AT_MOST == heightMode) {
                    // Under AT_MOST, the reserved block is capped at the height just chosen, so it
                    // cannot exceed the view.
                    adjustPaddingForLayout((int) (Math.min(extPadding[1] + measuredTextHeight + extPadding[3],
                        selfMeasuredHeight)));
                } else {
                    // A weight or requested height decides the block; otherwise the measured
                    // layout height does.
                    if (0 != measureHeight) {
                        adjustPaddingForLayout((int) (extPadding[1] + measureHeight + extPadding[3]));
                    } else {
                        adjustPaddingForLayout((int) (extPadding[1] + measuredTextHeight + extPadding[3]));
                    }
                }
            }
        }
        // Replaces the size the superclass measured with the one computed here.
        setMeasuredDimension(selfMeasuredWidth, selfMeasuredHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        // Expects the Bundle built by onSaveInstanceState, with the same keys; the superclass
        // state is nested under "super".
        Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("super"));

        // Only these fields travel through the bundle. Lines, requested sizes, typeface and
        // realPadding keep the values set at construction.
        extText = bundle.getString("text");
        textPaint.setColor(bundle.getInt("textColor"));
        // Text size is kept as a float, so fractional pixel sizes survive.
        textPaint.setTextSize(bundle.getFloat("textSize"));
        extPadding[0] = bundle.getInt("paddingLeft");
        extPadding[1] = bundle.getInt("paddingTop");
        extPadding[2] = bundle.getInt("paddingRight");
        extPadding[3] = bundle.getInt("paddingBottom");
        measuredTextWidth = bundle.getFloat("textWidth");
        measuredTextHeight = bundle.getFloat("textHeight");
        extTextWeight = bundle.getInt("textWeight");
        extTextWeightSum = bundle.getInt("weightSum");
        extGravity = bundle.getInt("gravity");
        extConstrains = bundle.getInt("constrains");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Stored under "super" so the restore can hand it back to the superclass unchanged.
        Parcelable parcelable = super.onSaveInstanceState();
        bundle.putParcelable("super", parcelable);

        bundle.putString("text", extText);
        bundle.putFloat("textSize", textPaint.getTextSize());
        bundle.putInt("textColor", textPaint.getColor());
        bundle.putInt("paddingLeft", extPadding[0]);
        bundle.putInt("paddingTop", extPadding[1]);
        bundle.putInt("paddingRight", extPadding[2]);
        bundle.putInt("paddingBottom", extPadding[3]);
        bundle.putFloat("textWidth", measuredTextWidth);
        bundle.putFloat("textHeight", measuredTextHeight);
        bundle.putInt("textWeight", extTextWeight);
        bundle.putInt("weightSum", extTextWeightSum);
        bundle.putInt("gravity", extGravity);
        bundle.putInt("constrains", extConstrains);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void drawableStateChanged() {
        // Forwards pressed, focused and other states so stateful drawables follow the view.
        super.drawableStateChanged();
        if (null != backgroundDrawable) {
            backgroundDrawable.setState(getDrawableState());
        }
        if (null != extBackgroundDrawable) {
            extBackgroundDrawable.setState(getDrawableState());
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // Skips state-change animations on both drawables.
        super.jumpDrawablesToCurrentState();
        if (null != backgroundDrawable) {
            backgroundDrawable.jumpToCurrentState();
        }
        if (null != extBackgroundDrawable) {
            extBackgroundDrawable.jumpToCurrentState();
        }
    }

    /**
     * 文字横向布局模式
     */
    public boolean isAlignedHorizontally() {
        // RIGHT and LEFT are the side-by-side modes; onMeasure reserves width for them.
        return extConstrains == Constrains.LEFT || extConstrains == Constrains.RIGHT;
    }

    /**
     * 文字竖向布局模式
     */
    public boolean isAlignedVertically() {
        // TOP and BOTTOM are the stacked modes; onMeasure reserves height for them.
        return extConstrains == Constrains.TOP || extConstrains == Constrains.BOTTOM;
    }

    /**
     * @return 获取文字Layout的翻译坐标
     */
    public PointF getAlignTranslatePointF() {
        int childWidth = getWidth();
        int childHeight = getHeight();

        PointF pointF = null;
        // LEFT and TOP both start at the description's top-left padding. BOTTOM is measured up
        // from the bottom edge and RIGHT in from the right edge. Other values return null, and
        // both draw methods handle null.
        switch (extConstrains) {
            case Constrains.LEFT:
            case Constrains.TOP: {
                pointF = alignPoint(extPadding[0], extPadding[1]);
                break;
            }
            case Constrains.BOTTOM: {
                // Example: view height 200, text height 40, bottom padding 8 gives y 152 before
                // gravity.
                pointF = alignPoint(extPadding[0], childHeight - measuredTextHeight - extPadding[3]);
                break;
            }
            case Constrains.RIGHT: {
                pointF = alignPoint(childWidth - measuredTextWidth - extPadding[2], extPadding[1]);
                break;
            }
        }
        return pointF;
    }

    /**
     * @return 获取文字Layout的位移(position)
     * 注意：内部的位移与重力变量绑定，故可变动
     * 外部的位移不受任何的影响
     */
    public final PointF alignPoint(float subX, float subY) {
        // Returns the start point plus gravity offsets. Inside the measured box the offsets move
        // the text within it; on the cross axis they may move it across the whole view.
        int childWidth = getWidth();
        int childHeight = getHeight();
        float stepX = 0;
        float stepY = 0;
        // Only the first line's right edge is read, so the content width for gravity comes from
        // that line.
        float right = (null == extLayout ? 0 : extLayout.getLineRight(0));
        final int layoutHeight = getExtLayoutHeight();
        if (0 != (extGravity & Gravity.HORIZONTAL_RIGHT)) {
            // Example: box 100, line ending at 70 gives a shift of 30. Otherwise, when not side by
            // side, the box moves to the view's right edge.
            if (right < measuredTextWidth) {
                stepX = measuredTextWidth - right;
            } else if (!isAlignedHorizontally() && measuredTextWidth < childWidth) {
                stepX = childWidth - measuredTextWidth;
            }
        } else if (0 != (extGravity & Gravity.HORIZONTAL_CENTER)) {
            if (right < measuredTextWidth) {
                stepX = (measuredTextWidth - right) / 2;
            } else if (!isAlignedHorizontally() && right < childWidth) {
                stepX = (childWidth - right) / 2;
            }
        }
        if (0 != (extGravity & Gravity.VERTICAL_BOTTOM)) {
            // Bottom first: the layout moves to the bottom of a taller box. Otherwise, when not
            // stacked, the box moves to the view's bottom edge.
            if (layoutHeight < measuredTextHeight) {
                stepY = measuredTextHeight - layoutHeight;
            } else if (!isAlignedVertically() && measuredTextHeight < childHeight) {
                stepY = childHeight - measuredTextHeight;
            }
        } else if (0 != (extGravity & Gravity.VERTICAL_BOTTOM) && layoutHeight > measuredTextHeight) {
            stepY = measuredTextHeight - layoutHeight;
        } else if (0 != (extGravity & Gravity.VERTICAL_CENTER)) {
            // Centers within a taller box. The other branch assigns subY instead of adding to it,
            // so the padding offset passed in is discarded.
            if (layoutHeight < measuredTextHeight) {
                stepY = (measuredTextHeight - layoutHeight) / 2;
            } else if (!isAlignedVertically() && layoutHeight < childHeight) {
                // 直接在整个控件高度内居中
                subY = (childHeight - layoutHeight) / 2;
            }
        }
        // Gravity offsets are applied after the padding-based start point.
        subX += stepX;
        subY += stepY;

        // 原文本靠下且超出可用高度时，文字描述同步下移
        Layout textLayout = getLayout();
        // Available height uses the current, adjusted padding, so the description's reserved space
        // is excluded. Example: text 120, available 100 moves the description down 20.
        if (null != textLayout) {
            int textHeight = textLayout.getHeight();
            int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom() - getCompoundDrawableSize(1)
                - getCompoundDrawableSize(3);
            // android.view.Gravity is written out because the nested Gravity annotation shadows
            // the simple name.
            if (0 != (getGravity() & android.view.Gravity.BOTTOM) && textHeight > availableHeight) {
                subY += (textHeight - availableHeight);
            }
        }
        return new PointF(subX, subY);
    }

    /**
     * 绘制文字描述Layout
     *
     * @param pointF 偏移位置
     */
    public final void drawExtLayout(Canvas canvas, PointF pointF) {
        if (null != extLayout) {
            // save and restore confine the translation to this layout's drawing.
            canvas.save();
            if (null != pointF) canvas.translate(pointF.x, pointF.y);
            extLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 绘制背景Drawable
     */
    public final void drawBackgroundDrawable(Canvas canvas) {
        // Skipped when null; the bounds always start at 0,0, and their extent depends on the side.
        if (null != backgroundDrawable) {
            int childWidth = getWidth();
            int childHeight = getHeight();
            Layout textLayout = getLayout();
            int textLayoutWidth = 0;
            int textLayoutHeight = 0;
            if (null != textLayout) {
                textLayoutWidth = textLayout.getWidth();
                textLayoutHeight = textLayout.getHeight();
            }
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            switch (extConstrains) {
                case Constrains.TOP: {
                    left = 0;
                    top = 0;
                    // Limited to the view width, so a wide description with padding cannot
                    // overflow.
                    right = Math.min(childWidth, extLayout.getWidth() + extPadding[0] + extPadding[2]);
                    bottom = childHeight - getPaddingBottom();
                    break;
                }
                case Constrains.BOTTOM: {
                    left = 0;
                    top = 0;
                    right = Math.min(childWidth, extLayout.getWidth() + extPadding[0] + extPadding[2]);
                    bottom = childHeight;
                    break;
                }
                case Constrains.LEFT: {
                    left = 0;
                    top = 0;
                    right = childWidth - getPaddingRight();
                    bottom = Math.min(childHeight, extLayout.getHeight() + extPadding[1] + extPadding[3]);
                    break;
                }
                case Constrains.RIGHT: {
                    left = 0;
                    top = 0;
                    right = childWidth - getPaddingLeft();
                    bottom = Math.min(childHeight, extLayout.getHeight() + extPadding[1] + extPadding[3]);
                    break;
                }
            }
            backgroundDrawable.setBounds(left, top, right, bottom);
            backgroundDrawable.draw(canvas);
        }
    }

    /**
     * 绘制文字描述的背景Drawable
     */
    public final void drawExtBackgroundDrawable(Canvas canvas, PointF pointF) {
        // Covers the strip the padding adjustment reserved for the description. For TOP it runs
        // from 0 to the adjusted top padding minus the real top, that is, the reserved height.
        if (null != extBackgroundDrawable) {
            int childWidth = getWidth();
            int childHeight = getHeight();
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            switch (extConstrains) {
                case Constrains.TOP: {
                    left = 0;
                    top = 0;
                    right = Math.min(childWidth, extLayout.getWidth() + extPadding[0] + extPadding[2]);
                    bottom = getPaddingTop() - realPadding[1];
                    break;
                }
                case Constrains.BOTTOM: {
                    left = 0;
                    // Starts where the reserved bottom strip begins: the view height minus the
                    // adjusted bottom padding plus the real bottom.
                    top = childHeight - getPaddingBottom() + realPadding[3];
                    right = Math.min(childWidth, extLayout.getWidth() + extPadding[0] + extPadding[2]);
                    bottom = childHeight;
                    break;
                }
                case Constrains.LEFT: {
                    left = 0;
                    // Follows the text's y offset minus its top padding, and spans the layout
                    // height plus vertical padding, capped at the view height.
                    top = null == pointF ? 0 : (int) pointF.y - extPadding[1];
                    // Width is the reserved amount: adjusted left padding minus the real left.
                    right = getPaddingLeft() - realPadding[0];
                    bottom = Math.min(childHeight, top + extLayout.getHeight() + extPadding[1] + extPadding[3]);
                    break;
                }
                case Constrains.RIGHT: {
                    // Mirrors LEFT: the strip starts at the reserved amount in from the right
                    // edge.
                    left = childWidth - getPaddingRight() + realPadding[2];
                    top = null == pointF ? 0 : (int) pointF.y - extPadding[1];
                    right = childWidth;
                    bottom = Math.min(childHeight, top + extLayout.getHeight() + extPadding[1] + extPadding[3]);
                    break;
                }
            }
            extBackgroundDrawable.setBounds(left, top, right, bottom);
            extBackgroundDrawable.draw(canvas);
        }
    }

    /**
     * 调整Padding供控件正确的匹配布局
     */
    public final void adjustPaddingForLayout(int padding) {
        // Sets the constraint side to realPadding plus the reserved amount and the other three
        // sides to their real values. Example: real left 12, reserved 116 gives left 128. When the
        // side already matches, nothing is set, so measuring again does not repeat the change.
        switch (extConstrains) {
            case Constrains.LEFT: {
                if (!(realPadding[0] + padding == getPaddingLeft())) {
                    super.setPadding(realPadding[0] + padding, realPadding[1], realPadding[2], realPadding[3]);
                }
                break;
            }
            case Constrains.TOP: {
                if (!(realPadding[1] + padding == getPaddingTop())) {
                    super.setPadding(realPadding[0], realPadding[1] + padding, realPadding[2], realPadding[3]);
                }
                break;
            }
            case Constrains.RIGHT: {
                if (!(realPadding[2] + padding == getPaddingRight())) {
                    super.setPadding(realPadding[0], realPadding[1], realPadding[2] + padding, realPadding[3]);
                }
                break;
            }
            case Constrains.BOTTOM: {
                if (!(realPadding[3] + padding == getPaddingBottom())) {
                    super.setPadding(realPadding[0], realPadding[1], realPadding[2], realPadding[3] + padding);
                }
                break;
            }
        }
    }

    /**
     * 获取Drawable宽高
     *
     * @param index <br/>0: left
     *              <br/>1: top
     *              <br/>2: right
     *              <br/>3: bottom
     */
    public final int getCompoundDrawableSize(int index) {
        // Indices 0 and 2 return the drawable's intrinsic width and 1 and 3 its height, plus the
        // compound drawable padding. Example: 24 px wide with padding 8 gives 32; no drawable
        // gives 0.
        int size = 0;
        int iconPadding = getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();
        if (null != drawables[index]) {
            size += !(0 == index || 2 == index) ?
                ((1 == index || 3 == index) ? drawables[index].getIntrinsicHeight() : 0) : drawables[index].getIntrinsicWidth();
            size += iconPadding;
        }
        return size;
    }

    /**
     * 文字描述的约束位置
     */
    @IntDef({
        // Plain values 1 to 4, not bit flags; every check compares them by equality.
        Constrains.LEFT,
        Constrains.TOP,
        Constrains.RIGHT,
        Constrains.BOTTOM
    })
    public @interface Constrains {
        /**
         * 边界左边
         */
        int LEFT = 0x00000001;
        /**
         * 边界上边
         */
        int TOP = 0x00000002;
        /**
         * 边界右边
         */
        int RIGHT = 0x00000003;
        /**
         * 边界下边
         */
        int BOTTOM = 0x00000004;
    }

    /**
     * Combinable bit flags. Right is tested before horizontal center and bottom before vertical
     * center, so when both are set, the right or bottom flag wins.
     */
    @IntDef(value = {
        Gravity.HORIZONTAL_CENTER,
        Gravity.HORIZONTAL_RIGHT,
        Gravity.VERTICAL_CENTER,
        Gravity.VERTICAL_BOTTOM,
    }, flag = true)
    public @interface Gravity {
        /**
         * 水平(横向)居中
         */
        int HORIZONTAL_CENTER = 0x00000010;
        /**
         * 水平(横向)右边对齐
         */
        int HORIZONTAL_RIGHT = 0x00000004;
        /**
         * 垂直(竖向)居中
         */
        int VERTICAL_CENTER = 0x00000020;
        /**
         * 垂直(竖向)靠下对齐
         */
        int VERTICAL_BOTTOM = 0x00000008;
    }
}
