/*
 * Turns a RelativeLayout into a card whose background is a ShadowShapeDrawable with color, corner
 * radius, shadow radius and a vertical shadow offset, inset from the view edges by a horizontal
 * and vertical amount. Before Lollipop, refreshBackground wraps the card in a StateListDrawable
 * that swaps in a copy tinted with pressColor while pressed. From Lollipop on, the card is the
 * plain background and a separate RippleDrawable is drawn over the children in draw(), kept in
 * sync through verifyDrawable, drawableStateChanged and the touch hotspot. The background is
 * rebuilt on each size change because its bounds depend on the view size.
 */
package com.cz.library.widget.card;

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
import android.widget.RelativeLayout;

import com.cz.library.R;

import unnamed.DisplayUtil;
import unnamed.ShadowShapeDrawable;

/**
 * @describe 相对布局 实现卡片布局
 */
public class CardRelativeLayout extends RelativeLayout {
    /**
     * Shared card shape: it is the background on every version, the source of the pressed and mask
     * copies, and itself the ripple mask when rippleMode is not 1.
     */
    public final ShadowShapeDrawable cardDrawable = new ShadowShapeDrawable();
    //--------------------------------5.0以下样式-----------------------------
    //-----------------定义样式变量--------------------------------
    public int horizontalPadding;//左右内边距大小
    /**
     * With horizontalPadding, these insets only set drawable bounds and never call setPadding, so
     * children are not moved by them.
     */
    public int verticalPadding;//上下内边距大小
    /**
     * A value of 0 means the pre-Lollipop pressed copy keeps the card color; from Lollipop on it
     * gives a fully transparent ripple.
     */
    public int pressColor;//点击的颜色
    //--------------------------------5.0以上样式-----------------------------
    //-----------------定义样式变量--------------------------------
    public int rippleMode;//水波纹模式
    /**
     * Stays null until the first refreshBackground on Lollipop or later; never set below that
     * version.
     */
    public Drawable rippleDrawable;//水波纹Drawable

    public CardRelativeLayout(Context context) {
        this(context, null);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 使用软件图层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, cardDrawable.getPaint());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardRelativeLayout);
        // setHorizontalPadding runs while verticalPadding is still 0, so the vertical inset only
        // takes effect on the next line.
        setHorizontalPadding((int) typedArray.getDimension(R.styleable.CardRelativeLayout_cr_horizontalPadding, DisplayUtil.dpToPx(1.0f)));
        setVerticalPadding((int) typedArray.getDimension(R.styleable.CardRelativeLayout_cr_verticalPadding, DisplayUtil.dpToPx(2.0f)));
        setCornerRadius(typedArray.getDimension(R.styleable.CardRelativeLayout_cr_cardCornerRadius, DisplayUtil.dpToPx(1.0f)));
        setCardRectRadius(typedArray.getDimension(R.styleable.CardRelativeLayout_cr_cardRectRadius, 0));
        setCardBackgroundColor(typedArray.getColor(R.styleable.CardRelativeLayout_cr_cardBackgroundColor, Color.WHITE));
        setCardBackgroundPressColor(typedArray.getColor(R.styleable.CardRelativeLayout_cr_cardBackgroundPressColor, 0));
        setCardElevation(typedArray.getDimension(R.styleable.CardRelativeLayout_cr_cardElevation, DisplayUtil.dpToPx(1.0f)));
        setCardType(typedArray.getInt(R.styleable.CardRelativeLayout_cr_cardType, 0));
        // Called last because it triggers refreshBackground, which reads pressColor and the card
        // properties set above; the width is still 0 here, so onSizeChanged rebuilds it.
        setCardRippleMode(typedArray.getInt(R.styleable.CardRelativeLayout_cr_cardRippleMode, 0));

        typedArray.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The compat bounds and the mask size both come from getWidth and getHeight, so the
        // background is rebuilt for each new size.
        refreshBackground();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are reapplied every frame before the background draws; the ripple is drawn after
        // super.draw, so it appears above the children.
        setContentPadding(horizontalPadding, verticalPadding);
        super.draw(canvas);
        if (rippleDrawable != null) {
            rippleDrawable.draw(canvas);
        }
    }


    @Override
    public boolean verifyDrawable(Drawable who) {
        // The ripple is not the View's background, so without this its invalidate calls during
        // animation would be ignored.
        return super.verifyDrawable(who) || (who == rippleDrawable);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Passes pressed and other states to the ripple so it starts and ends its animation.
        if (rippleDrawable != null && rippleDrawable.isStateful()) {
            rippleDrawable.setState(getDrawableState());
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (rippleDrawable != null) {
            rippleDrawable.jumpToCurrentState();
        }
    }

    /**
     * 刷新背景
     */
    public final void refreshBackground() {
        // Below Lollipop a pressed-state list is used; from Lollipop on a ripple is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawableCompat(cardDrawable);
        } else {
            setBackgroundDrawableL(cardDrawable);
        }
    }

    /**
     * 5.0以下的版本设置
     *
     * @param cardDrawable 卡片背景
     */
    private void setBackgroundDrawableCompat(ShadowShapeDrawable cardDrawable) {
        int width = getWidth();
        int height = getHeight();
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed copy is made at refresh time, so later color changes reach it only on the
        // next refresh.
        ShadowShapeDrawable pressedCardDrawable = cardDrawable.clone();
        if (0 != pressColor) {
            pressedCardDrawable.setColor(pressColor);
        }
        //------------------------点击状态---------------------
        stateListDrawable.addState(RelativeLayout.PRESSED_ENABLED_STATE_SET, pressedCardDrawable);
        //------------------------普通状态---------------------
        stateListDrawable.addState(RelativeLayout.EMPTY_STATE_SET, cardDrawable);
        // Pressed is added first because StateListDrawable picks the first matching set and
        // EMPTY_STATE_SET matches any state. Bounds are inset; for a 100x50 view with insets 1 and
        // 2 they become (1, 2, 99, 48).
        stateListDrawable.setBounds(horizontalPadding, verticalPadding, width - horizontalPadding, height - verticalPadding);
        // setBackground only exists from API 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(stateListDrawable);
        } else {
            setBackground(stateListDrawable);
        }
    }

    /**
     * 5.0以上的版本设置
     *
     * @param cardDrawable 卡片背景
     */
    private void setBackgroundDrawableL(ShadowShapeDrawable cardDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList;
            if (null != rippleDrawable) {
                // Detaches the old ripple before replacing it so its pending callbacks stop
                // redrawing this view.
                rippleDrawable.setCallback(null);
                unscheduleDrawable(rippleDrawable);
            }
            //-------------水波纹有边界则-----------------------
            if (1 == rippleMode) {
                // Mode 1 masks with a copy of the card shape that spans the whole view.
                ShapeDrawable maskDrawable = cardDrawable.clone();
                maskDrawable.setBounds(0, 0, getWidth(), getHeight());
                colorStateList = ColorStateList.valueOf(pressColor);
                rippleDrawable = new RippleDrawable(colorStateList, null, maskDrawable);
            } else {
                //-------------水波纹无边界则-----------------------
                colorStateList = ColorStateList.valueOf(pressColor);
                rippleDrawable = new RippleDrawable(colorStateList, null, cardDrawable);
            }

            // The view becomes the callback so verifyDrawable accepts the ripple's invalidations.
            rippleDrawable.setCallback(this);
            if (rippleDrawable.isStateful()) {
                rippleDrawable.setState(getDrawableState());
            }
            // The background is the plain card; the ripple is only drawn from draw().
            setBackground(cardDrawable);
            setContentPadding(horizontalPadding, verticalPadding);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && rippleDrawable != null) {
                // Starts the ripple at the finger position on touch down.
                rippleDrawable.setHotspot(event.getX(), event.getY());
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return super.performClick();
        }
        // 延迟点击，让水波纹动画先展示
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs the real click 300 ms later so the ripple shows first; performClick still
                // returns true at once, before any listener runs.
                CardRelativeLayout.super.performClick();
            }
        }, 300);
        return true;
    }

    /**
     * 供延迟点击任务调用父类的点击事件
     */
    public static boolean performClickSuper(CardRelativeLayout layout) {
        // Calls the parent click without the 300 ms delay.
        return layout.superPerformClick();
    }

    private boolean superPerformClick() {
        return super.performClick();
    }

    /**
     * 设置水波纹样式
     *
     * @param rippleMode 水波纹样式;
     *                   0：(无边界)，
     *                   1：(有边界)
     */
    public void setCardRippleMode(int rippleMode) {
        this.rippleMode = rippleMode;
        // Rebuilds at once because the ripple type and its mask are chosen in
        // setBackgroundDrawableL.
        refreshBackground();
    }

    /**
     * 设置卡片背景切图的类型
     *
     * @param cardType 卡片背景切图的类型
     */
    public void setCardType(int cardType) {
        cardDrawable.setShapeType(cardType);
        // Refreshes only while the view is shown; otherwise the next size change applies the new
        // type.
        if (isShown()) {
            refreshBackground();
        }
    }

    /**
     * 设置内容边距
     *
     * @param padding 内边距
     */
    public void setContentPadding(int padding) {
        // Uses the same inset on all four sides.
        setContentPadding(padding, padding);
    }

    /**
     * 设置内容边距
     *
     * @param horizontalPadding 左右内边距
     * @param verticalPadding   上下内边距
     */
    public void setContentPadding(int horizontalPadding, int verticalPadding) {
        //-------------------内容边距-------------
        this.horizontalPadding = horizontalPadding;
        // Stores the insets that refreshBackground and every draw() use later.
        this.verticalPadding = verticalPadding;
        //-------------------5.0以下-------------
        if (getBackground() != null) {
            // Below Lollipop the background is the state list; from Lollipop on it is cardDrawable
            // itself.
            getBackground().setBounds(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);
        }
        //--------------------5.0以上-------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (rippleDrawable != null) {
                //-------------水波纹有边界则-----------------------
                if (1 == rippleMode) {
                    // In mode 1 the ripple covers the whole view; otherwise it matches the inset
                    // card.
                    rippleDrawable.setBounds(0, 0, getWidth(), getHeight());
                } else {
                    //-------------水波纹无边界则-----------------------
                    rippleDrawable.setBounds(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);
                }
            }
        }
    }

    /**
     * 设置卡片的背景颜色
     *
     * @param cardBackgroundColor 卡片的背景颜色
     */
    public void setCardBackgroundColor(int cardBackgroundColor) {
        cardDrawable.setColor(cardBackgroundColor);
        // Only redraws; below Lollipop the pressed copy keeps its old look until the next
        // refreshBackground.
        invalidate();
    }

    /**
     * 设置卡片点击时的颜色
     *
     * @param cardBackgroundPressColor 卡片点击时的颜色
     */
    private void setCardBackgroundPressColor(int cardBackgroundPressColor) {
        // Does not refresh; the value is read at the next refreshBackground.
        this.pressColor = cardBackgroundPressColor;
    }

    /**
     * 设置卡片阴影高度
     *
     * @param cardElevation 卡片阴影高度
     */
    public void setCardElevation(float cardElevation) {
        // Elevation is shown only as a vertical shadow offset of the card drawable.
        cardDrawable.setOffsetY(cardElevation);
        invalidate();
    }


    /**
     * 设置卡片4个圆角角度
     *
     * @param radius 4个圆角角度
     */
    public void setCardRectRadius(float radius) {
        // Sets the card's own corner radius.
        cardDrawable.setCornerRadius(radius);
        invalidate();
    }

    /**
     * 设置阴影边界角度
     *
     * @param radius 阴影边界角度
     */
    public void setCornerRadius(float radius) {
        // Passes the value to the drawable's shadow radius, not to its corners.
        cardDrawable.setShadowRadius(radius);
        invalidate();
    }

    /**
     * 设置水平内边距
     *
     * @param horizontalPadding 水平内边距
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // Keeps the current vertical inset and reapplies both.
        setContentPadding(horizontalPadding, verticalPadding);
    }

    /**
     * 设置上下内边距
     *
     * @param verticalPadding 上下内边距
     */
    public void setVerticalPadding(int verticalPadding) {
        // Keeps the current horizontal inset and reapplies both.
        setContentPadding(horizontalPadding, verticalPadding);
    }
}
