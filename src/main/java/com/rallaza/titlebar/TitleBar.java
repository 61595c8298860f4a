/*
 * A custom ViewGroup title bar built in code from three areas: a back area (image plus text), a
 * centered area and a right-aligned menu area, plus a hidden progress spinner. The constructor
 * creates these views and then reads the style attributes. Most text, color, image and back-click
 * setters are passed on to a helper object, which is picked by class name and falls back to
 * DefaultTitleBarHelper. onFinishInflate moves XML children into the areas and adds the areas to
 * the bar. onMeasure and onLayout then place them, and dispatchDraw paints an optional divider
 * just below the bar. Menu clicks and menu-close events go to listener classes, which reach this
 * bar's state through the static accessors.
 */
package com.rallaza.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import unnamed.BackLayoutClickListener;
import unnamed.MenuCloseListener;
import unnamed.MenuClickListener;
import unnamed.DefaultTitleBarHelper;
import unnamed.TitleBarHelper;
import unnamed.MenuCloseHost;

public class TitleBar extends ViewGroup {

    /**
     * When non-null, this view takes the menu area's place in measure and layout, spanning from
     * the back area's right edge to the bar's right edge; setMenuSwitchClosed clears it.
     */
    public View customMenuView;
    /**
     * The three layout ids come from attributes, and -1 means the id was not configured;
     * onFinishInflate and moveViewsToGroup test for that value.
     */
    public int menuLayoutId;
    public int backLayoutId;
    public int centerLayoutId;

    public ImageView titleImageView;
    public TextView titleTextView;
    public TextView centerTextView;
    public ProgressBar progressBar;
    public LinearLayout backLayout;
    public LinearLayout menuLayout;
    public LinearLayout centerLayout;

    /**
     * menuTextSize is in pixels and, together with menuTextColor, is applied to TextView menu
     * items by updateMenuTextStyle.
     */
    public int menuTextSize;
    public int menuTextColor;
    /**
     * -1 means no selector background; setItemSelector checks for it.
     */
    public int itemSelectorId;
    public int itemHorizontalPadding;
    public int imageItemVerticalPadding;

    /**
     * Height in pixels of the divider drawn below the bar, rounded from the attribute value.
     */
    public int underDivideSize;

    @Nullable
    public Drawable underDivideDrawable;

    /**
     * Keys are menu item views and values are the views they open; addMenuItem adds an entry only
     * when a custom view is given.
     */
    public final Map<View, View> menuViewMap = new HashMap<>();

    public OnClickListener backClickListener;
    public MenuItemClickListener menuItemClickListener;
    public MenuSwitchListener menuSwitchListener;

    /**
     * Receives most text, color, image and back-click calls, so it must be set before any of them
     * runs; readAttributes installs it first.
     */
    public TitleBarHelper strategy;

    public boolean initSystemBar;

    public TitleBar(Context context) {
        this(context, null, R.attr.titleBarStyle);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.titleBarStyle);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /* 自身是一个view 没有通知绘制的功能，如果不为这个布局设置背景色，他不会绘制到界面上，所有显示为透明 */
        setWillNotDraw(false);

        // The areas are created here rather than inflated, and they get fixed ids so findViewById
        // can reach them.
        backLayout = new LinearLayout(context);
        backLayout.setId(R.id.back_layout);
        backLayout.setOrientation(LinearLayout.HORIZONTAL);

        menuLayout = new LinearLayout(context);
        menuLayout.setId(R.id.menu_layout);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Keeps menu items pressed against the right edge of the menu area.
        menuLayout.setGravity(Gravity.RIGHT);

        centerLayout = new LinearLayout(context);
        centerLayout.setId(R.id.center_layout);
        centerLayout.setOrientation(LinearLayout.HORIZONTAL);

        centerTextView = new TextView(context);
        centerTextView.setId(R.id.center_text_view);
        centerTextView.setGravity(Gravity.CENTER);

        titleTextView = new TextView(context);
        titleTextView.setSingleLine();
        titleTextView.setId(R.id.title_text_view);

        /* 长度超过省略号, 且仅起作用与画面不足文字时。 */
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The length filter caps the title at 12 characters; the ellipsis only shows for text that
        // passes the filter but still does not fit the width.
        titleTextView.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(12))});

        titleTextView.setGravity(Gravity.CENTER);

        titleImageView = new ImageView(context);
        titleImageView.setId(R.id.title_image_view);
        // Adds 4dp of horizontal padding on each side of the title image, converted to pixels.
        titleImageView.setPadding(dpToPx(TypedValue.COMPLEX_UNIT_DIP, 4), 0,
                dpToPx(TypedValue.COMPLEX_UNIT_DIP, 4), 0);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        // Hidden at first; onLayout places it just left of the menu area.
        progressBar.setVisibility(GONE);

        // Runs last because the setters it calls write into the views created above.
        readAttributes(context, attrs);
    }

    /* 供外部监听器类访问内部状态 */
    public static OnClickListener getBackClickListener(TitleBar bar) {
        // These static accessors let listener classes in another package read and change this
        // bar's listeners, menu map and menu area.
        return bar.backClickListener;
    }

    public static Map<View, View> getMenuViewMap(TitleBar bar) {
        return bar.menuViewMap;
    }

    public static LinearLayout getMenuLayout(TitleBar bar) {
        return bar.menuLayout;
    }

    public static MenuSwitchListener getMenuSwitchListener(TitleBar bar) {
        return bar.menuSwitchListener;
    }

    public static MenuItemClickListener getMenuItemClickListener(TitleBar bar) {
        return bar.menuItemClickListener;
    }

    /**
     * Returns the view it stores so a caller can assign it and use it in one expression.
     */
    public static View setCustomMenuView(TitleBar bar, View view) {
        bar.customMenuView = view;
        return view;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // DefaultTitleBarStyle supplies any value that neither the XML nor the theme gives.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, R.attr.titleBarStyle,
                R.style.DefaultTitleBarStyle);
        backLayoutId = array.getResourceId(R.styleable.TitleBar_tb_backLayout, -1);
        menuLayoutId = array.getResourceId(R.styleable.TitleBar_tb_menuLayout, -1);
        centerLayoutId = array.getResourceId(R.styleable.TitleBar_tb_centerLayout, -1);

        String strategyClass = array.getString(R.styleable.TitleBar_tb_strategy);
        // The helper is installed before the color and text setters below, because those setters
        // call strategy and would fail on null.
        setStrategyClass(strategyClass);

        // The -1 color default is opaque white (0xFFFFFFFF), so that is what applies when no value
        // is supplied.
        setCenterTextColor(array.getColor(R.styleable.TitleBar_tb_centerTextColor, -1));
        setCenterTextSize(array.getDimensionPixelSize(R.styleable.TitleBar_tb_centerTextSize, 0));
        setCenterText(array.getString(R.styleable.TitleBar_tb_centerText));

        setItemSelectorId(array.getResourceId(R.styleable.TitleBar_tb_itemSelector, -1));
        setImageItemVerticalPadding((int) array.getDimension(R.styleable.TitleBar_tb_imageItemVerticalPadding, 0f));
        setItemHorizontalPadding((int) array.getDimension(R.styleable.TitleBar_tb_itemHorizontalPadding, 0f));
        setTitleTextColor(array.getColor(R.styleable.TitleBar_tb_titleTextColor, -1));
        setTitleTextSize(array.getDimensionPixelSize(R.styleable.TitleBar_tb_titleTextSize, 0));
        setTitleText(array.getString(R.styleable.TitleBar_tb_titleText));
        setTitleDrawable(array.getDrawable(R.styleable.TitleBar_tb_titleDrawable));

        setMenuTextSize(array.getDimensionPixelSize(R.styleable.TitleBar_tb_menuTextSize, 0));
        setMenuTextColor(array.getColor(R.styleable.TitleBar_tb_menuTextColor, -1));

        setUnderDivideDrawable(array.getDrawable(R.styleable.TitleBar_tb_underDivideDrawable));
        setUnderDivideSize(array.getDimension(R.styleable.TitleBar_tb_underDivideSize, 0f));

        setIndeterminateColor(array.getColor(R.styleable.TitleBar_tb_indeterminateColor, -1));
        setInitSystemBar(array.getBoolean(R.styleable.TitleBar_tb_initSystemBar, false));

        array.recycle();
    }

    /**
     * @see #setStrategy(TitleBarHelper)
     */
    @SuppressWarnings("unchecked")
    private void setStrategyClass(@Nullable String clsName) {
        try {
            // A null name, or a class that cannot be loaded or cast, throws here and lands in the
            // catch, which installs the default helper.
            Class<?> cls = Class.forName(clsName);
            setStrategyClass((Class<? extends TitleBarHelper>) cls);
        } catch (Exception ignored) {
            setStrategy(new DefaultTitleBarHelper(this));
        }
    }

    @SuppressWarnings("unchecked")
    public void setStrategyClass(@NonNull Class<? extends TitleBarHelper> cls) {
        // Nothing is rebuilt when the current helper is already of the requested class.
        if ((strategy == null) || (strategy.getClass() != cls)) {

            TitleBarHelper helper = null;
            try {
                // The helper needs a public constructor whose single parameter is this view's
                // runtime class. Any failure is printed, and a non-helper result also ends in the
                // default helper.
                Constructor constructor = cls.getConstructor(getClass());
                Object instance = constructor.newInstance(this);
                if (instance instanceof TitleBarHelper) {
                    helper = (TitleBarHelper) instance;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (helper == null) {
                helper = new DefaultTitleBarHelper(this);
            }
            setStrategy(helper);
        }
    }

    public void setStrategy(@NonNull TitleBarHelper helper) {
        if (strategy != null) {
            // The new helper is handed the previous one through applyFrom before it replaces it;
            // on the first install there is nothing to hand over.
            helper.applyFrom(strategy);
        }
        strategy = helper;
    }

    private void setInitSystemBar(boolean initSystemBar) {
        this.initSystemBar = initSystemBar;
    }

    /**
     * 是否初始化手机的状态栏
     *
     * @return true: 初始化自身状态栏
     */
    public boolean isInitSystemBar() {
        return initSystemBar;
    }

    private void setMenuClickListener(@NonNull View v) {
        // Each menu item gets its own MenuClickListener bound to this bar.
        v.setOnClickListener(new MenuClickListener(this));
    }

    private void setOnSwitchMenuCloseListener(View v) {
        // Only views that implement MenuCloseHost can report a menu close back to this bar.
        if (v instanceof MenuCloseHost) {
            ((MenuCloseHost) v).setOnMenuCloseListener(new MenuCloseListener(this));
        }
    }

    /**
     * Leaves custom menu mode: removes the custom view, adds menuLayout back as a child, and tells
     * the listener with on=false while the field still holds the view. Only then is the field
     * cleared. Does nothing when no custom view is set.
     */
    public void setMenuSwitchClosed() {
        if (customMenuView != null) {
            removeView(customMenuView);
            addView(menuLayout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (menuSwitchListener != null) {
                menuSwitchListener.onMenuSwitch(customMenuView, false);
            }
            customMenuView = null;
        }
    }

    private void setItemSelector(View v) {
        if (-1 != itemSelectorId) {
            v.setBackgroundResource(itemSelectorId);
        }
    }


    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Uses MenuLayoutParams so every child has a customView slot; children from XML get theirs
        // through generateLayoutParams below.
        return new MenuLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MenuLayoutParams(getContext(), attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Turns off clipping in the parent so the divider, which dispatchDraw paints below this
        // view's own bounds, stays visible.
        if (parent != null) {
            ((ViewGroup) parent).setClipChildren(false);
        }
    }

    /**
     * Called after this view and its children have been inflated from XML.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The back and menu ids are each unpacked into their area; a center id is only moved
        // further down.
        boolean hasBackView = moveViewsToGroup(backLayoutId, backLayout, false);
        boolean hasMenuView = moveViewsToGroup(menuLayoutId, menuLayout, true);
        boolean hasCenterView = -1 != centerLayoutId;

        /* 菜单没有从layout转移，没有指定自定义菜单view，放入menuLayout中 */
        if (!hasBackView && !hasMenuView && !hasCenterView) {
            // Always takes index 0, because each removal shifts the rest down; the loop ends when
            // the bar has no children left. The child's MenuLayoutParams supplies the view that
            // the item opens.
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                removeView(child);
                MenuLayoutParams lp = (MenuLayoutParams) child.getLayoutParams();
                addMenuItem(child, lp.customView);
            }
        }
        // The menu text style was read while the menu area was still empty.
        updateMenuTextStyle();

        /* 返回 & (默认)菜单 没有自定义，则初始化(主题所指定的样式), 将返回 & (默认)菜单各自加入其layout*/
        if (!hasBackView) {
            backLayout.addView(titleImageView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            backLayout.addView(titleTextView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

            // The selector and the back-click listener go only on the built-in back area; a back
            // area taken from a custom layout gets neither here.
            setItemSelector(backLayout);
            backLayout.setOnClickListener(new BackLayoutClickListener(this));
        }

        if (hasCenterView) {
            // The center view is moved as one view, not unpacked like the back and menu groups.
            View v = findViewById(centerLayoutId);
            removeView(v);
            centerLayout.addView(v, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            centerLayout.addView(centerTextView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }

        // The order is back, center, menu, then the progress bar, so later children draw over
        // earlier ones where they overlap.
        addView(backLayout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(centerLayout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(menuLayout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // The spinner is 24dp square; at density 3.0 that is 24 * 3 = 72 px.
        int px = dpToPx(TypedValue.COMPLEX_UNIT_DIP, 24);
        addView(progressBar, px, px);
    }

    /**
     * 自定义控件需要重写、在这里对自己的子控件进行排版；
     * 如：自定义组合控件，需要对子控件进行布局，需要重写这个方法
     *
     * @param changed 变量表示viewGroup的大小有没有发生改变, 在我们自己的组合控件中没有使用到
     * @param l       表示子控件相对父控件的左边位置   ，真实值
     * @param t        表示子控件相对父控件的顶边位置   ，真实值
     * @param r         代表子控件相对父控件的右边位置   ，真实值
     * @param b        表示子控件相对父控件的底边位置 ，真实值
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int clientWidth = getWidth();

        /* 控制左边的线性布局所在的位置： */
        int backWidth = backLayout.getMeasuredWidth();
        // The back area sits at the top-left edge at its measured size.
        backLayout.layout(0, 0, backWidth, backLayout.getMeasuredHeight());

        /* 确定中间布局的位置 */
        int centerWidth = centerLayout.getMeasuredWidth();
        // The center area is centered on the whole bar, not on the space between back and menu, so
        // it can overlap them. With width 1080 and center width 300, it spans 390 to 690.
        int centerLeft = (clientWidth - centerWidth) / 2;
        centerLayout.layout(centerLeft, 0, centerLeft + centerWidth, getHeight());

        int menuRight = clientWidth;
        // menuLeft ends up as the menu's left edge and positions the progress bar; in custom menu
        // mode it stays at backWidth.
        int menuLeft = backWidth;
        if (null != customMenuView) {
            customMenuView.layout(backWidth, 0, menuRight, customMenuView.getMeasuredHeight());
        } else {
            /* 控制右边线性布局所在的位置 */
            int measuredWidth = menuLayout.getMeasuredWidth();
            menuRight = clientWidth;
            menuLeft = menuRight - measuredWidth;
            /* 要是 menu 异常;  则赋值为 back 的 (right)*/
            if (menuLeft < backWidth) {
                menuLeft = backWidth;
            }
            menuLayout.layout(menuLeft, 0, menuRight, menuLayout.getMeasuredHeight());
        }

        /* 控制进度条所在的位置: 紧靠菜单的左侧 */
        int progressLeft = menuLeft - progressBar.getMeasuredWidth();
        progressBar.layout(progressLeft, 0, menuLeft, getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the bar's own size from the specs; each child is then measured
        // against the same parent specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(backLayout, widthMeasureSpec, heightMeasureSpec);
        measureChild(centerLayout, widthMeasureSpec, heightMeasureSpec);
        measureChild(menuLayout, widthMeasureSpec, heightMeasureSpec);
        measureChild(progressBar, widthMeasureSpec, heightMeasureSpec);

        if (null != customMenuView) {
            // The custom menu view gets an exact width equal to the bar's width minus the back
            // area's width; getWidth() returns the size from the last layout pass.
            int width = getWidth() - backLayout.getMeasuredWidth();
            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            measureChild(customMenuView, widthSpec, heightMeasureSpec);
        }
    }

    /**
     * @param resId -1 表示不存在
     * @return 是否找到并转移了视图
     */
    public final boolean moveViewsToGroup(int resId, ViewGroup group, boolean isMenuGroup) {
        // Returns true only when the id is set and the view exists in this bar's tree; a set id
        // that is not found throws NullPointerException.
        boolean result = false;
        if (-1 != resId) {
            View v = findViewById(resId);
            if (null != v) {
                removeView(v);
                // A ViewGroup is unpacked: its children are moved one by one into group and the
                // emptied container is dropped. Any other view is moved whole.
                if (v instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) v;
                    while (viewGroup.getChildCount() > 0) {
                        View child = viewGroup.getChildAt(0);
                        viewGroup.removeView(child);

                        setItemSelector(child);

                        if (isMenuGroup) {
                            // Children moved into the menu area get image padding and a click
                            // listener. A single non-group menu view gets the listener but not the
                            // image padding.
                            setImageMenuPadding(child);
                            setMenuClickListener(child);
                        }
                        group.addView(child, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    }
                } else {
                    if (isMenuGroup) {
                        setMenuClickListener(v);
                    }
                    setItemSelector(v);
                    group.addView(v, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                result = true;
            } else {
                throw new NullPointerException("not found view by resource id:" + resId + ", invalid"
                        + " layout resource id!");
            }
        }
        return result;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Painted after the children, starting at y = height, which is just below the bar's own
        // bounds. For example, with height 150 and size 2 it covers rows 150 to 152.
        if (underDivideDrawable != null) {
            int width = getWidth();
            int topY = getHeight();
            underDivideDrawable.setBounds(0, topY, width, topY + underDivideSize);
            underDivideDrawable.draw(canvas);
        }
    }

    public ViewGroup getBackContainer() {
        return backLayout;
    }

    @SuppressWarnings("unused")
    public TextView getCenterTextView() {
        return centerTextView;
    }

    @SuppressWarnings("unused")
    public ImageView getTitleImageView() {
        return titleImageView;
    }

    @SuppressWarnings("unused")
    public TextView getTitleTextView() {
        return titleTextView;
    }

    public final int dpToPx(int unit, int dp) {
        Resources r = getResources();
        // Converts a value in the given unit to pixels and truncates the result: 7dp at density
        // 2.625 is 18.375, which becomes 18.
        float px = TypedValue.applyDimension(unit, dp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * 菜单加入控件 & 打开显示菜单的功能
     *
     * @param menuView：         菜单view
     * @param customMenuView：Nullable  menuView代表的菜单所触发的控件
     * 打开及关闭菜单功能实现接口 {@linkplain MenuCloseHost}
     * 只有实现此接口，打开控件view才可以接收关闭menu的事件
     * @see #addView(View)
     */
    public void addMenuItem(@NonNull View menuView, @Nullable View customMenuView) {
        setItemSelector(menuView);
        setMenuClickListener(menuView);

        // Only horizontal padding is set here, so an ImageView added this way does not get
        // imageItemVerticalPadding.
        menuView.setPadding(itemHorizontalPadding, 0, itemHorizontalPadding, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        menuLayout.addView(menuView, lp);

        if (null != customMenuView) {
            // Adding the same menu view again replaces its earlier entry in the map.
            menuViewMap.put(menuView, customMenuView);
            setOnSwitchMenuCloseListener(customMenuView);
        }
    }

    public void setBackLayoutVisibility(int visibility) {
        backLayout.setVisibility(visibility);
    }

    public void setMenuLayoutVisibility(int visibility) {
        menuLayout.setVisibility(visibility);
    }

    /*-------------------------get or set method----------------------------*/

    @SuppressWarnings("unused")
    public void setCenterTextColor(ColorStateList colors) {
        // This overload sets the text view directly instead of going through strategy.
        centerTextView.setTextColor(colors);
    }

    @SuppressWarnings("unused")
    public void setCenterTextColor(@ColorInt int color) {
        strategy.setCenterTextColor(color);
    }

    public void setCenterTextSize(int px) {
        strategy.setCenterTextSize(px);
    }

    public void setCenterText(@StringRes int resid) {
        strategy.setCenterTextResource(resid);
    }

    @SuppressWarnings("unused")
    public void setCenterText(String text) {
        strategy.setCenterText(text);
    }

    public void setItemHorizontalPadding(int px) {
        itemHorizontalPadding = px;
        // The back area gets the new padding too. Only menu items already present are updated;
        // later ones read the field in addMenuItem.
        backLayout.setPadding(itemHorizontalPadding, 0, itemHorizontalPadding, 0);
        int itemCount = menuLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            menuLayout.getChildAt(i).setPadding(itemHorizontalPadding, 0, itemHorizontalPadding, 0);
        }
    }

    public void setImageItemVerticalPadding(int px) {
        imageItemVerticalPadding = px;
        int itemCount = menuLayout.getChildCount();
        // Only ImageView items change, through setImageMenuPadding.
        for (int i = 0; i < itemCount; i++) {
            setImageMenuPadding(menuLayout.getChildAt(i));
        }
    }

    public void setImageMenuPadding(View v) {
        if (v instanceof ImageView) {
            v.setPadding(itemHorizontalPadding, imageItemVerticalPadding, itemHorizontalPadding, imageItemVerticalPadding);
        }
    }

    public void setOnMenuSwitchListener(MenuSwitchListener l) {
        menuSwitchListener = l;
    }

    public void setItemSelectorId(@DrawableRes int resId) {
        // Only stores the id; views that already have a background keep it, and the selector
        // applies to views set up later.
        itemSelectorId = resId;
    }

    public void setTitleTextColor(@ColorInt int color) {
        strategy.setTitleColor(color);
    }

    public void setTitleTextStateColor(ColorStateList colors) {
        // Bypasses strategy and sets the color list on the title text view directly.
        titleTextView.setTextColor(colors);
    }

    public void setTitleTextSize(int px) {
        strategy.setTitleTextSize(px);
    }

    public void setTitleDrawable(@DrawableRes int resId) {
        strategy.setTitleImageResource(resId);
    }

    public void setTitleDrawable(Drawable drawable) {
        strategy.setTitleImage(drawable);
    }

    public void setTitleText(@StringRes int resId) {
        strategy.setTitleResource(resId);
    }

    @SuppressWarnings("unused")
    public void setTitleText(String text) {
        strategy.setTitle(text);
    }

    /**
     * 菜单字体大小
     *
     * @param px 标准单位是 px
     */
    public void setMenuTextSize(int px) {
        menuTextSize = px;
        updateMenuTextStyle();
    }

    /**
     * 菜单字体颜色
     *
     * @param menuTextColor 菜单字体颜色
     */
    public void setMenuTextColor(@ColorInt int menuTextColor) {
        this.menuTextColor = menuTextColor;
        updateMenuTextStyle();
    }

    /**
     * Items that are not TextViews are left alone. The size is given in raw pixels, so the user's
     * font scale does not change it.
     */
    public final void updateMenuTextStyle() {
        int itemCount = menuLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View v = menuLayout.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextColor(menuTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
            }
        }
    }

    public void setOnBackClickListener(OnClickListener l) {
        strategy.setOnBackClickListener(l);
    }

    public void setOnMenuItemClickListener(MenuItemClickListener l) {
        menuItemClickListener = l;
    }

    public void setIndeterminateColor(@ColorInt int color) {
        // The tint is applied only on API 21 and later; older versions keep the default spinner
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setUnderDivideDrawable(@Nullable Drawable d) {
        underDivideDrawable = d;
        invalidate();
    }

    public void setUnderDivideSize(float px) {
        // Rounds to whole pixels (1.5 becomes 2) and invalidates so the divider is redrawn.
        underDivideSize = Math.round(px);
        invalidate();
    }

    public static class MenuLayoutParams extends ViewGroup.LayoutParams {

        public View customView;

        public MenuLayoutParams(int width, int height) {
            super(width, height);
        }

        @SuppressWarnings("unchecked")
        public MenuLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // The class named by tbLayout_menuClass must be a View with a public (Context,
            // AttributeSet) constructor, and it is created with null attributes. Any failure is
            // printed and leaves customView null.
            String className = array.getString(R.styleable.TitleBar_tbLayout_menuClass);
            if (!TextUtils.isEmpty(className)) {
                try {
                    //View:存在的前提是这个类是继承于view
                    Class<View> cls = (Class<View>) Class.forName(className);
                    Constructor<View> constructor = cls.getConstructor(Context.class, AttributeSet.class);
                    customView = constructor.newInstance(context, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            array.recycle();
        }
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(View v, int index);
    }

    public interface MenuSwitchListener {
        /**
         * setMenuSwitchClosed passes on=false when the custom menu view is removed.
         */
        void onMenuSwitch(View menuView, boolean on);
    }
}
