/*
 * Draws a text view on a shadowed card background, with a press colour or a ripple layered over
 * it. The constructor reads styled attributes and pushes them through the public setters into the
 * shared cardDrawable. updateBackground rebuilds the background from cardDrawable, the padding
 * fields and pressColor, and onSizeChanged calls it again once the real size is known. Below
 * Lollipop the background is a pressed/normal StateListDrawable. From Lollipop on, a
 * RippleDrawable kept apart from the background is drawn in draw(), fed state and touch hotspots
 * by hand, and clicks are delayed so it can show.
 */
package com.cz.library.widget.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cz.library.R;
import com.cz.library.widget.DivideTextView;

import unnamed.DisplayUtil;
import unnamed.CardTextViewClickRunnable;
import unnamed.ShadowShapeDrawable;

public class CardTextView extends DivideTextView {
    /**
     * 卡片背景
     */
    public final ShadowShapeDrawable cardDrawable;
    /**
     * 水波纹效果
     */
    public Drawable rippleDrawable;
    /**
     * 水波纹蒙层模式
     */
    public int rippleMode;
    /**
     * 卡片背景按下的颜色
     */
    public int pressColor;
    /**
     * 水平方向的内边距
     */
    public int horizontalPadding;
    /**
     * 垂直方向上的内边距
     */
    public int verticalPadding;

    public CardTextView(Context context) {
        this(context, null);
    }

    public CardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Needed so draw() runs and can paint the ripple on top of the content.
        setWillNotDraw(false);
        cardDrawable = new ShadowShapeDrawable();
        // Renders the view in a software layer using the card drawable's paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, cardDrawable.getPaint());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardTextView);

        /*
         * 获取卡片样式相关配置
         */
        int widthPadding = (int) a.getDimension(R.styleable.CardTextView_cv_horizontalPadding, DisplayUtil.dpToPx(1F));
        // Defaults when the attribute is absent: 1dp horizontal, 2dp vertical, 1dp corner and
        // elevation, white card, press colour 0.
        int heightPadding = (int) a.getDimension(R.styleable.CardTextView_cv_verticalPadding, DisplayUtil.dpToPx(2F));
        float cornerRadius = a.getDimension(R.styleable.CardTextView_cv_cardCornerRadius, DisplayUtil.dpToPx(1F));
        float rectRadius = a.getDimension(R.styleable.CardTextView_cv_cardRectRadius, 0);
        int cardBackgroundColor = a.getColor(R.styleable.CardTextView_cv_cardBackgroundColor, Color.WHITE);
        int cardPressColor = a.getColor(R.styleable.CardTextView_cv_cardBackgroundPressColor, 0);
        float cardElevation = a.getDimension(R.styleable.CardTextView_cv_cardElevation, DisplayUtil.dpToPx(1F));
        int cardType = a.getInt(R.styleable.CardTextView_cv_cardType, 0);
        int rippleMode = a.getInt(R.styleable.CardTextView_cv_cardRippleMode, 0);

        /*
         * 配置卡片样式
         */
        setHorizontalPadding(widthPadding);
        // At this point the view has no size, so the background built here is rebuilt by
        // onSizeChanged.
        setVerticalPadding(heightPadding);
        setCornerRadius(cornerRadius);
        setCardRectRadius(rectRadius);
        setCardBackgroundColor(cardBackgroundColor);
        setCardBackgroundPressColor(cardPressColor);
        setCardElevation(cardElevation);
        // setCardType only rebuilds when shown; the setCardRippleMode call below always rebuilds,
        // so it must stay last.
        setCardType(cardType);
        setCardRippleMode(rippleMode);

        a.recycle();
    }

    /**
     * 供延迟点击任务调用父类的点击事件
     *
     * @param view 卡片控件
     * @return 父类点击处理结果
     */
    public static boolean callSuperPerformClick(CardTextView view) {
        // Lets the delayed click task, which is handed this view by performClick, reach the
        // private superPerformClick.
        return view.superPerformClick();
    }

    public final void updateBackground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawableCompat(cardDrawable);
        } else {
            setBackgroundDrawableL(cardDrawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundDrawableCompat(ShadowShapeDrawable drawable) {
        // Width and height are read once here, so the bounds go stale after a resize until this
        // runs again.
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        StateListDrawable stateListDrawable = new StateListDrawable();
        ShadowShapeDrawable pressedDrawable = drawable.clone();
        // With no press colour the pressed copy keeps the card's colour.
        if (0 != pressColor) {
            pressedDrawable.setColor(pressColor);
        }
        stateListDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        stateListDrawable.addState(View.EMPTY_STATE_SET, drawable);
        // Insets the card by the padding, e.g. padding 4 on a 100x40 view gives bounds (4, 4, 96,
        // 36).
        stateListDrawable.setBounds(horizontalPadding, verticalPadding, viewWidth - horizontalPadding, viewHeight - verticalPadding);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(stateListDrawable);
        } else {
            setBackground(stateListDrawable);
        }
    }

    /**
     * 配置卡片整体背景
     *
     * @param drawable 卡片背景
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setBackgroundDrawableL(ShadowShapeDrawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != rippleDrawable) {
                // Detaches the previous ripple so it stops receiving invalidations and scheduled
                // animation frames.
                rippleDrawable.setCallback(null);
                unscheduleDrawable(rippleDrawable);
            }

            if (1 == rippleMode) {
                ShapeDrawable cloneShape = drawable.clone();
                // Mode 1 uses a copy as the mask, so sizing it to the full view leaves the card's
                // own bounds alone.
                cloneShape.setBounds(0, 0, getWidth(), getHeight());
                // A press colour of 0 gives a fully transparent ripple.
                rippleDrawable = new RippleDrawable(ColorStateList.valueOf(pressColor), null, cloneShape);
            } else {
                rippleDrawable = new RippleDrawable(ColorStateList.valueOf(pressColor), null, drawable);
            }

            rippleDrawable.setCallback(this);

            if (rippleDrawable.isStateful()) {
                // Syncs a freshly built ripple with a view that may already be pressed.
                rippleDrawable.setState(getDrawableState());
            }

            setBackground(drawable);
            // Applies the inset bounds to both the new background and the ripple.
            setContentPadding(horizontalPadding, verticalPadding);
        }
    }

    /**
     * 配置卡片背景按下时的颜色（卡片水波纹颜色）
     *
     * @param color 颜色值
     */
    private void setCardBackgroundPressColor(int color) {
        pressColor = color;
    }

    @Override
    public void drawableStateChanged() {
        // Pushes the view's pressed and other state to the ripple, which the view does not do for
        // it because it is not the background.
        super.drawableStateChanged();
        if (null != rippleDrawable && rippleDrawable.isStateful()) {
            rippleDrawable.setState(getDrawableState());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        updateBackground();
    }

    @Override
    public void draw(Canvas canvas) {
        // Re-applies the inset bounds before each draw, because View may size its background to
        // the full view after a size change.
        setContentPadding(horizontalPadding, verticalPadding);

        super.draw(canvas);
        if (null != rippleDrawable) {
            rippleDrawable.draw(canvas);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Lets the ripple's invalidation requests, sent through setCallback(this), redraw this
        // view.
        return super.verifyDrawable(who) || who == rippleDrawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (null != rippleDrawable) {
            rippleDrawable.jumpToCurrentState();
        }
    }

    public boolean performClick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return super.performClick();
        } else {
            // 延迟执行点击，让水波纹效果先展示
            postDelayed(new CardTextViewClickRunnable(this), 300);
            return true;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (null != rippleDrawable) {
                // Starts the ripple from the touch point, not from its centre.
                rippleDrawable.setHotspot(event.getX(), event.getY());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置卡片内边距
     *
     * @param padding 内边距
     */
    public void setContentPadding(int padding) {
        setContentPadding(padding, padding);
    }

    /**
     * 设置卡片内边距
     *
     * @param horizontalPadding 水平方向内边距
     * @param verticalPadding   垂直方向内边距
     */
    public void setContentPadding(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;

        if (null != getBackground()) {
            // Keeps the background inset by the padding on each side.
            getBackground().setBounds(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != rippleDrawable) {
                if (1 == rippleMode) {
                    // In mode 1 the ripple spans the whole view even though the card is inset.
                    rippleDrawable.setBounds(0, 0, getWidth(), getHeight());
                } else {
                    rippleDrawable.setBounds(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);
                }
            }
        }
    }

    /**
     * 设置卡片水平方向内边距
     *
     * @param padding 水平方向内边距
     */
    public void setHorizontalPadding(int padding) {
        setContentPadding(padding, verticalPadding);
    }

    /**
     * 设置卡片垂直方向内边距
     *
     * @param padding 垂直方向内边距
     */
    public void setVerticalPadding(int padding) {
        setContentPadding(horizontalPadding, padding);
    }

    /**
     * 设置圆角背景半径
     *
     * @param radius 圆角半径
     */
    public void setCornerRadius(float radius) {
        // The radius goes to the drawable's setShadowRadius.
        cardDrawable.setShadowRadius(radius);
        invalidate();
    }

    /**
     * 设置矩形背景半径
     *
     * @param radius 矩形半径
     */
    public void setCardRectRadius(float radius) {
        // The radius goes to the drawable's setCornerRadius.
        cardDrawable.setCornerRadius(radius);
        invalidate();
    }

    /**
     * 设置卡片背景颜色
     *
     * @param color 颜色值
     */
    public void setCardBackgroundColor(int color) {
        cardDrawable.setColor(color);
        invalidate();
    }

    /**
     * 设置卡片Elevation效果
     *
     * @param elevation 卡片Elevation
     */
    public void setCardElevation(float elevation) {
        // Elevation is stored as a vertical shadow offset.
        cardDrawable.setOffsetY(elevation);
        invalidate();
    }

    /**
     * 设置卡片类型
     *
     * @param cardType 需要展示卡片类型
     */
    public void setCardType(int cardType) {
        cardDrawable.setShapeType(cardType);
        // 因为卡片大小可能发生变化，因此需要更新卡片大小
        if (isShown()) {
            updateBackground();
        }
    }

    /**
     * 配置卡片水波纹蒙层模式
     *
     * @param rippleMode 蒙层类型
     */
    public void setCardRippleMode(int rippleMode) {
        this.rippleMode = rippleMode;
        updateBackground();
    }

    private boolean superPerformClick() {
        // Bypasses the delayed override and runs View's normal click handling.
        return super.performClick();
    }
}
