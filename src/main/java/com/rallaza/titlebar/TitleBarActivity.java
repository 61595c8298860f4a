/*
 * Activity base that wraps every layout passed to setContentView(int) in title_layout beside its
 * TitleBar. It fills the bar from an optional @Title annotation on the subclass and sets the bar's
 * background from the theme. It colors the status bar only when the bar's initSystemBar attribute
 * is true. Content goes below the bar unless overlapsTitleBar is set to true before setContentView
 * is called.
 */
package com.rallaza.titlebar;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rallaza.titlebar.annotation.Title;

import com.readystatesoftware.systembartint.SystemBarTintManager;

@SuppressLint("Registered")
public class TitleBarActivity extends FragmentActivity {

    public TitleBar titleBar;

    public boolean overlapsTitleBar;

    public final int getTitleBarBackgroundColor() {
        // Reads titleBarBackgroundColor from the theme and falls back to -1, which is opaque
        // white.
        TypedArray array = obtainStyledAttributes(new int[]{
                R.attr.titleBarBackgroundColor
        });
        return array.getColor(0, -1);
    }

    /**
     * 获取系统(主题)设置的状态栏颜色
     */
    public int getSystemBarColor() {
        TypedValue tpValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.systemBarColor, tpValue, true);
        // With resolveRefs set to true, references are followed and data holds the final value.
        return tpValue.data;
    }

    public final void applyTitleAnnotation(@NonNull TitleBar titleBar) {
        Title title = getClass().getAnnotation(Title.class);
        int systemBarColor = getSystemBarColor();

        if (title != null) {
            // Each annotation member uses -1 as "not set"; a statusBar value replaces the theme
            // color.
            if (-1 != title.value()) {
                titleBar.setTitleText(title.value());
            }
            if (-1 != title.center()) {
                titleBar.setCenterText(title.center());
            }
            if (-1 != title.drawable()) {
                titleBar.setTitleDrawable(title.drawable());
            }

            if (-1 != title.statusBar()) {
                systemBarColor = title.statusBar();
            }
        }

        titleBar.setBackgroundColor(getTitleBarBackgroundColor());
        if (titleBar.isInitSystemBar()) {
            setStatusBarColor(systemBarColor);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        LayoutInflater inflater = getLayoutInflater();

        // The content is inflated with titleLayout as its parent so it gets proper layout params,
        // but it is not attached until addView.
        RelativeLayout titleLayout = (RelativeLayout) View.inflate(this, R.layout.title_layout,
                null);
        titleBar = (TitleBar) titleLayout.findViewById(R.id.titleBar);
        applyTitleAnnotation(titleBar);

        View contentView = inflater.inflate(layoutId, titleLayout, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!overlapsTitleBar) {
            lp.addRule(RelativeLayout.BELOW, R.id.titleBar);
        }
        titleLayout.addView(contentView, lp);

        // Keeps the bar drawn above the content when the two overlap.
        titleBar.bringToFront();
        // This resolves to the View overload, not back to this method.
        setContentView(titleLayout);
    }

    public void addMenuItem(View menuView) {
        titleBar.addMenuItem(menuView, null);
    }

    public void setOnBackClickListener(View.OnClickListener l) {
        titleBar.setOnBackClickListener(l);
    }

    public void setOnMenuItemClickListener(TitleBar.MenuItemClickListener l) {
        titleBar.setOnMenuItemClickListener(l);
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        // API 21 and later color the status bar natively; API 19–20 make it translucent and tint
        // it with SystemBarTintManager; older versions leave it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tinter = new SystemBarTintManager(this);
            tinter.setStatusBarTintEnabled(true);
            tinter.setTintColor(color);
        }
    }

}
