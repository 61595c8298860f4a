/*
 * A LinearLayout-based tab strip that marks one child as selected and paints a drawable indicator
 * sliding from the previously selected child toward the newly selected one. dispatchDraw sizes the
 * indicator with the four interpolate methods, which blend edges of the two children's hit rects
 * by the public animFraction field. setSelectPosition starts a ValueAnimator whose listeners are
 * built with this layout, while setCurrentPosition jumps straight to a tab with previous and
 * selected positions equal. Children tagged through their layout params as template text or image
 * views are recorded when inflation finishes, so that styled copies can be built from them. The
 * removal overrides keep selectPosition pointing at the same child, or reset it to 0 when that
 * child goes.
 */
package com.cz.library.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cz.library.R;

import unnamed.DisplayUtil;
import unnamed.SelectAnimListener;
import unnamed.SelectAnimUpdateListener;
import unnamed.TabClickListener;

public class TabLinearLayout extends DivideLinearLayout {

    /**
     * Layout params carrying templateViewType from the layout_templateView attribute; the default
     * 0 matches neither TemplateViewType value, so such a child is never recorded as a template.
     */
    public static class TabLayoutParams extends LinearLayout.LayoutParams {
        public int templateViewType;

        public TabLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabLinearLayout);
            templateViewType = array.getInt(R.styleable.TabLinearLayout_layout_templateView, 0);
            array.recycle();
        }

        /**
         * Params converted from generic ones always get type 0, so only children declared in XML
         * with the attribute can become templates.
         */
        public TabLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
            templateViewType = 0;
        }
    }

    /**
     * Receives every selection change from setCurrentPosition and setSelectPosition; may be null.
     */
    public OnSelectListener selectListener;
    /**
     * selectPosition and previousPosition are child indices that dispatchDraw passes to
     * getChildAt, so both must stay within the child count while a tab image is set.
     */
    public int      selectPosition;
    public int previousPosition;
    /**
     * tabWidth above 0 fixes the indicator length along the orientation, centred on the child; at
     * 0 the indicator spans the child inset by horizontalPadding on each side. tabHeight is the
     * indicator thickness in the two BOTTOM modes.
     */
    public int tabWidth, tabHeight;
    public int horizontalPadding, verticalPadding;
    /**
     * At 0 the indicator sits on the previous child and at 1 on the selected child; values between
     * blend the two linearly.
     */
    public float          animFraction;
    public ValueAnimator  animator;
    public LayoutTransition layoutTransition;
    public boolean   tabSelectReverse;
    public Drawable  tabImage;
    /**
     * One of the TabMode constants; any other value leaves the cross-axis edges at 0.
     */
    public int       tabMode;
    /**
     * Keyed by TemplateViewType; because append replaces an equal key, a later child of the same
     * type overrides an earlier one.
     */
    public final SparseArray<View> templateViews;

    public TabLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * The tab mode is set here while getParent() is still null, so its parent-clipping step does
     * nothing until onAttachedToWindow repeats it. tabHeight defaults to DisplayUtil.dpToPx(2f)
     * when the attribute is absent.
     */
    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutTransition();
        setWillNotDraw(false);
        setClipChildren(false);
        templateViews = new SparseArray<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLinearLayout);
        setTabImage(a.getDrawable(R.styleable.TabLinearLayout_tll_tabImage));
        setTabWidth((int) a.getDimension(R.styleable.TabLinearLayout_tll_tabWidth, 0));
        setTabHeight((int) a.getDimension(R.styleable.TabLinearLayout_tll_tabHeight, DisplayUtil.dpToPx(2f)));
        setTabMode(a.getInt(R.styleable.TabLinearLayout_tll_tabMode, 0));
        setHorizontalPadding((int) a.getDimension(R.styleable.TabLinearLayout_tll_horizontalPadding, 0));
        setVerticalPadding((int) a.getDimension(R.styleable.TabLinearLayout_tll_verticalPadding, 0));
        setTabSelectReverse(a.getBoolean(R.styleable.TabLinearLayout_tll_tabSelectReverse, false));
        a.recycle();
    }

    /**
     * Both overrides make every child hold TabLayoutParams, which onFinishInflate casts to without
     * checking.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new TabLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new TabLayoutParams(p);
    }

    /**
     * Every added child, including inflated ones, gets a TabClickListener built with this layout,
     * replacing any click listener the child already had.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new TabClickListener(this));
    }

    /**
     * Horizontal example with tabWidth 40, previous hit rect 0–100 (centre 50) and selected rect
     * 100–200 (centre 150): left is 30, targetLeft is 130, and at animFraction 0.5 the result is
     * 30 + 50 = 80. The int cast truncates toward zero, so a distance of -15 at 0.5 gives -7.
     */
    public final int interpolateLeft(Rect previousRect, Rect selectRect) {
        int left    = 0;
        int targetLeft = 0;
        final int orientation = getOrientation();
        switch (orientation) {
            // In vertical orientation the axes swap: the indicator runs along y, and x is the
            // cross axis placed by tabMode, verticalPadding and tabHeight measured from the
            // child's right edge.
            case LinearLayout.VERTICAL:
                switch (tabMode) {
                    case TabMode.BOTTOM_BELOW:
                        left = previousRect.right + verticalPadding;
                        targetLeft = selectRect.right + verticalPadding;
                        break;
                    case TabMode.BOTTOM_ON:
                        left = previousRect.right - verticalPadding - tabHeight;
                        targetLeft = selectRect.right - verticalPadding - tabHeight;
                        break;
                    case TabMode.BACKGROUND:
                        left = previousRect.left + verticalPadding;
                        targetLeft = selectRect.left + verticalPadding;
                        break;
                }
                break;
            case LinearLayout.HORIZONTAL:
                if(tabWidth > 0) {
                    left = previousRect.centerX() - (tabWidth / 2);
                    targetLeft = selectRect.centerX() - (tabWidth / 2);
                } else {
                    left = previousRect.left + horizontalPadding;
                    targetLeft = selectRect.left + horizontalPadding;
                }
                break;
            default:
                break;
        }
        return left + (int) ((targetLeft - left) * animFraction);
    }

    /**
     * Horizontal cross-axis example with child bottom 48, verticalPadding 4 and tabHeight 2:
     * BOTTOM_ON gives top 42 (bottom 44, inside the child), while BOTTOM_BELOW gives top 52
     * (bottom 54, below the child).
     */
    public final int interpolateTop(Rect previousRect, Rect selectRect) {
        int top    = 0;
        int targetTop = 0;
        final int orientation = getOrientation();
        switch (orientation) {
            case LinearLayout.VERTICAL:
                // In vertical orientation y is the indicator's length axis, so tabWidth and
                // horizontalPadding apply here, as they do to x in the horizontal case.
                if(tabWidth > 0) {
                    top = previousRect.centerY() - (tabWidth / 2);
                    targetTop = selectRect.centerY() - (tabWidth / 2);
                } else {
                    top = previousRect.top + horizontalPadding;
                    targetTop = selectRect.top + horizontalPadding;
                }
                break;
            case LinearLayout.HORIZONTAL:
                switch (tabMode) {
                    case TabMode.BOTTOM_BELOW:
                        top = previousRect.bottom + verticalPadding;
                        targetTop = selectRect.bottom + verticalPadding;
                        break;
                    case TabMode.BOTTOM_ON:
                        top = previousRect.bottom - verticalPadding - tabHeight;
                        targetTop = selectRect.bottom - verticalPadding - tabHeight;
                        break;
                    case TabMode.BACKGROUND:
                        top = previousRect.top + verticalPadding;
                        targetTop = selectRect.top + verticalPadding;
                        break;
                }
                break;
            default:
                break;
        }
        return top + (int) ((targetTop - top) * animFraction);
    }

    /**
     * Mirrors interpolateLeft for the far edge; in vertical BOTTOM_BELOW the right edge is the
     * child's right plus verticalPadding plus tabHeight, giving a bar tabHeight wide just outside
     * the child.
     */
    public final int interpolateRight(Rect previousRect, Rect selectRect) {
        int right    = 0;
        int targetRight = 0;
        final int orientation = getOrientation();
        switch (orientation) {
            case LinearLayout.VERTICAL:
                switch (tabMode) {
                    case TabMode.BOTTOM_BELOW:
                        right = previousRect.right + verticalPadding + tabHeight;
                        targetRight = selectRect.right + verticalPadding + tabHeight;
                        break;
                    case TabMode.BOTTOM_ON:
                        right = previousRect.right - verticalPadding;
                        targetRight = selectRect.right - verticalPadding;
                        break;
                    case TabMode.BACKGROUND:
                        right = previousRect.right - verticalPadding;
                        targetRight = selectRect.right - verticalPadding;
                        break;
                }
                break;
            case LinearLayout.HORIZONTAL:
                if(tabWidth > 0) {
                    right = previousRect.centerX() + (tabWidth / 2);
                    targetRight = selectRect.centerX() + (tabWidth / 2);
                } else {
                    right = previousRect.right - horizontalPadding;
                    targetRight = selectRect.right - horizontalPadding;
                }
                break;
            default:
                break;
        }
        return right + (int) ((targetRight - right) * animFraction);
    }

    /**
     * Mirrors interpolateTop for the far edge; BACKGROUND insets both cross-axis edges by
     * verticalPadding, so the indicator covers the child's full cross-axis extent minus that
     * padding.
     */
    public final int interpolateBottom(Rect previousRect, Rect selectRect) {
        int bottom    = 0;
        int targetBottom = 0;
        final int orientation = getOrientation();
        switch (orientation) {
            case LinearLayout.VERTICAL:
                if(tabWidth > 0) {
                    bottom = previousRect.centerY() + (tabWidth / 2);
                    targetBottom = selectRect.centerY() + (tabWidth / 2);
                } else {
                    bottom = previousRect.bottom - horizontalPadding;
                    targetBottom = selectRect.bottom - horizontalPadding;
                }
                break;
            case LinearLayout.HORIZONTAL:
                switch (tabMode) {
                    case TabMode.BOTTOM_ON:
                        bottom = previousRect.bottom - verticalPadding;
                        targetBottom = selectRect.bottom - verticalPadding;
                        break;
                    case TabMode.BOTTOM_BELOW:
                        bottom = previousRect.bottom + verticalPadding + tabHeight;
                        targetBottom = selectRect.bottom + verticalPadding + tabHeight;
                        break;
                    case TabMode.BACKGROUND:
                        bottom = previousRect.bottom - verticalPadding;
                        targetBottom = selectRect.bottom - verticalPadding;
                        break;
                }
                break;
            default:
                break;
        }
        return bottom + (int) ((targetBottom - bottom) * animFraction);
    }

    /**
     * BOTTOM_BELOW places the indicator below the children's bottoms, so the parent's clipping is
     * switched off only in that mode and switched back on for every other mode, overwriting
     * whatever the parent had.
     */
    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        final ViewParent parent = getParent();
        if(parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(TabMode.BOTTOM_BELOW != tabMode);
        }
        invalidate();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Needs no redraw; it only changes how setSelectPosition treats a repeat selection of the
     * current tab.
     */
    public void setTabSelectReverse(boolean tabSelectReverse) {
        this.tabSelectReverse = tabSelectReverse;
    }

    public void setTabImage(Drawable tabImage) {
        this.tabImage = tabImage;
        invalidate();
    }

    /**
     * Repeats the parent-clipping step from setTabMode, since the parent first exists here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewParent parent = getParent();
        if(parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(TabMode.BOTTOM_BELOW != tabMode);
        }
    }

    /**
     * The indicator is drawn after super.dispatchDraw, so it paints over the children, even in
     * BACKGROUND mode. getHitRect yields each child's rect in this layout's coordinates, the space
     * the canvas uses here.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final int childCount = getChildCount();
        if (childCount > 0 && tabImage != null) {
            View previousChild = getChildAt(previousPosition);
            View selectChild  = getChildAt(selectPosition);
            Rect rectPrevious = new Rect();
            Rect rectSelect = new Rect();
            previousChild.getHitRect(rectPrevious);
            selectChild.getHitRect(rectSelect);
            tabImage.setBounds(interpolateLeft(rectPrevious, rectSelect),
                    interpolateTop(rectPrevious, rectSelect),
                    interpolateRight(rectPrevious, rectSelect),
                    interpolateBottom(rectPrevious, rectSelect));
            tabImage.draw(canvas);
        }
    }

    /**
     * Only the child at selectPosition starts out selected. A template is recorded only when its
     * declared type matches its class; a TEXT_VIEW tag on an ImageView is ignored.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        for (int i = 0 ; i < childCount ; i++) {
            final View child = getChildAt(i);
            child.setSelected(i == selectPosition);
            TabLayoutParams tabLayoutParams = (TabLayoutParams) child.getLayoutParams();
            final int templateViewType = tabLayoutParams.templateViewType;
            if(TemplateViewType.TEXT_VIEW == templateViewType && child instanceof TextView) {
                templateViews.append(templateViewType, child);
            } else if(TemplateViewType.IMAGE_VIEW == tabLayoutParams.templateViewType && child instanceof ImageView) {
                templateViews.append(templateViewType, child);
            }
        }
    }

    /**
     * Added and removed children fade in or out over LayoutTransition's default durations.
     * Siblings that shift are staggered by 30 ms each, and their left, top, right and bottom are
     * animated.
     */
    public final void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "alpha", 0, 1).setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animator);
        animator = ObjectAnimator.ofFloat(null, "alpha", 1, 0).setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animator);
        layoutTransition.setStagger(LayoutTransition.CHANGE_APPEARING, 30);
        layoutTransition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 30);
        PropertyValuesHolder pvhLeft   = PropertyValuesHolder.ofInt("left", 0, 1);
        PropertyValuesHolder pvhTop    = PropertyValuesHolder.ofInt("top", 0, 1);
        PropertyValuesHolder pvhRight  = PropertyValuesHolder.ofInt("right", 0, 1);
        PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom", 0, 1);
        ObjectAnimator changeIn = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop, pvhRight, pvhBottom).setDuration(layoutTransition.getDuration(LayoutTransition.CHANGE_APPEARING));
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, changeIn);
        ObjectAnimator changeOut = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop, pvhRight, pvhBottom).setDuration(layoutTransition.getDuration(LayoutTransition.CHANGE_DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changeOut);
        setLayoutTransition(layoutTransition);
    }

    /**
     * Out-of-range positions and children that are not TextViews are silently ignored; the String
     * overload below behaves the same way.
     */
    public void setTabText(int position, @StringRes int stringRes) {
        if(position < 0 || position >= getChildCount())
            return;
        View child = getChildAt(position);
        if(null == child || !(child instanceof TextView))
            return;
        ((TextView)child).setText(stringRes);
    }

    public void setTabText(int position, String text) {
        if(position < 0 || position >= getChildCount())
            return;
        View child = getChildAt(position);
        if(null == child || !(child instanceof TextView))
            return;
        ((TextView)child).setText(text);
    }

    /**
     * Returns null when no image template was recorded; otherwise builds a new ImageView copying
     * scale type, padding and a new background drawable from the template's constant state, so the
     * copy does not share drawable state with the template.
     */
    private ImageView getTemplateImageView() {
        ImageView child = null;
        View      view  = templateViews.get(TemplateViewType.IMAGE_VIEW);
        if(null != view) {
            ImageView    imageView = (ImageView) view;
            child = new ImageView(getContext());
            child.setScaleType(imageView.getScaleType());
            // copy背景drawable
            Drawable background = imageView.getBackground();
            Drawable bg         = background.getConstantState().newDrawable();
            if(null != bg) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    child.setBackgroundDrawable(bg);
                } else {
                    child.setBackground(bg);
                }
            }
            child.setPadding(imageView.getPaddingLeft(),
                    imageView.getPaddingTop(),
                    imageView.getPaddingRight(),
                    imageView.getPaddingBottom());
        }
        return child;
    }

    /**
     * Same scheme as the image copy, also copying the text colour list and gravity. getTextSize
     * returns pixels, so setting it with COMPLEX_UNIT_PX keeps the size exact without scaling it a
     * second time.
     */
    private TextView getTemplateTextView() {
        TextView child = null;
        View     view  = templateViews.get(TemplateViewType.TEXT_VIEW);
        if(null != view) {
            TextView textView = (TextView) view;
            child = new TextView(getContext());
            child.setTextColor(textView.getTextColors());
            child.setGravity(textView.getGravity());
            child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            Drawable background = textView.getBackground();
            Drawable bg         = background.getConstantState().newDrawable();
            if(null != bg) {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    child.setBackgroundDrawable(bg);
                } else {
                    child.setBackground(bg);
                }
            }
            child.setPadding(textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    textView.getPaddingBottom());
        }
        return child;
    }

    @Override
    public void removeViewAt(int index) {
        // When the selected tab is removed, the selection resets to 0 after removal; a tab removed
        // before it moves it down by one. If the only tab is removed, the count drops to zero and
        // nothing is drawn.
        boolean changed = selectPosition == index;
        // changed is computed before removal, because afterwards the indices have shifted and
        // selectPosition may name a different child.
        super.removeViewAt(index);
        if(changed && getChildCount() > 0) {
            setCurrentPosition(0);
        } else if(index < selectPosition) {
            // previousPosition moves together with selectPosition, so the indicator stays on the
            // same child without animating.
            previousPosition = --selectPosition;
        }
    }

    /**
     * index is captured before removal, because indexOfChild no longer finds the view afterwards;
     * for a view that is not a child it is -1, which the 0 <= index check keeps from shifting the
     * selection.
     */
    @Override
    public void removeView(View view) {
        final int index = indexOfChild(view);
        super.removeView(view);
        if(selectPosition == index && getChildCount() > 0) {
            setCurrentPosition(0);
        } else if(0 <= index && index < selectPosition) {
            previousPosition = --selectPosition;
        }
    }

    /**
     * Integer values of the layout_templateView attribute; 0, the default, means not a template.
     */
    private static class TemplateViewType {
        // textView
        public static final int TEXT_VIEW  = 1;
        public static final int IMAGE_VIEW = 2;
    }

    /**
     * Integer values of the tll_tabMode attribute; the default 0 is BOTTOM_ON.
     */
    private static class TabMode {
        public static final int BOTTOM_ON    = 0;
        public static final int BOTTOM_BELOW = 1;
        public static final int BACKGROUND   = 2;
    }

    /**
     * Jumps without animation: with previous and selected equal, both rects match, so the
     * interpolated bounds ignore animFraction. The listener therefore gets the same position
     * twice, plus getChildAt(position), which is null when position is out of range.
     */
    public void setCurrentPosition(int position) {
        selectPosition = position;
        previousPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (null != selectListener)
            selectListener.onTabSelected(getChildAt(position), selectPosition, previousPosition);
        invalidate();
    }

    /**
     * For a new position, any running animator is cancelled before a new ValueAnimator ending at
     * 1.0 is started. previousPosition is not changed here, so dispatchDraw slides from it toward
     * the new selection, while the selected flags switch at once.
     */
    public void setSelectPosition(int position) {
        View child = getChildAt(position);
        if (position != selectPosition) {
            if (null != animator)
                animator.cancel();
            selectPosition = position;
            Log.e("valueAnimator", "selectPosition:" + selectPosition);
            animator = ValueAnimator.ofFloat(1.0f);
            animator.addUpdateListener(new SelectAnimUpdateListener(this));
            animator.addListener(new SelectAnimListener(this));
            animator.start();
            View previousChild = getChildAt(previousPosition);
            if (null != child)
                child.setSelected(true);
            if (null != previousChild)
                previousChild.setSelected(false);
        } else {
            // Reselecting the current tab toggles its selected state only when tabSelectReverse is
            // set; otherwise only the listener below runs.
            if (tabSelectReverse) {
                previousPosition = selectPosition;
                child.setSelected(!child.isSelected());
            }
        }
        // The listener runs in both branches; after a change it receives the old previousPosition.
        if (null != selectListener)
            selectListener.onTabSelected(child, selectPosition, previousPosition);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Each geometry setter stores its value and invalidates, so the indicator is repainted with
     * the new bounds on the next draw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        invalidate();
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
        invalidate();
    }

    /**
     * Called with the tab view, its index and the index the indicator is moving from.
     */
    public interface OnSelectListener {
        void onTabSelected(View tab, int position, int previousPosition);
    }
}
