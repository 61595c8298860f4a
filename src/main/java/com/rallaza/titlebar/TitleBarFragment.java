/*
 * Fragment base that builds its view from title_layout holding a TitleBar and places the
 * subclass's content from createContentView below it, or under it when overlapsTitleBar is true.
 * It fills the bar from an optional @Title annotation on the subclass and uses the theme's
 * background color. When the bar's initSystemBar attribute is true, it also colors the host
 * activity's status bar. Reading the theme color and changing the status bar both go through
 * getActivity().
 */
package com.rallaza.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rallaza.titlebar.annotation.Title;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class TitleBarFragment extends Fragment {

    public TitleBar titleBar;

    public boolean overlapsTitleBar;

    public final int getTitleBarBackgroundColor() {
        TypedArray array = getContext().obtainStyledAttributes(new int[]{
                R.attr.titleBarBackgroundColor
        });
        // Falls back to -1, which is opaque white, when the theme has no titleBarBackgroundColor.
        return array.getColor(0, -1);
    }

    /**
     * 获取系统(主题)设置的状态栏颜色
     */
    public int getSystemBarColor() {
        TypedValue tpValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.systemBarColor, tpValue, true);
        return tpValue.data;
    }

    public void applyTitleAnnotation(@NonNull TitleBar titleBar) {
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

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        RelativeLayout titleLayout = (RelativeLayout) inflater.inflate(R.layout.title_layout,
                container, false);
        titleBar = (TitleBar) titleLayout.findViewById(R.id.titleBar);
        applyTitleAnnotation(titleBar);

        // The subclass gets titleLayout as its container, which it can use for layout params; the
        // returned view is attached below.
        View contentView = createContentView(container.getContext(), inflater, titleLayout, savedInstanceState);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!overlapsTitleBar) {
            lp.addRule(RelativeLayout.BELOW, R.id.titleBar);
        }
        titleLayout.addView(contentView, lp);

        // Keeps the bar drawn above the content when the two overlap.
        titleBar.bringToFront();
        return titleLayout;
    }

    public abstract View createContentView(Context context, LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState);

    public void setOnBackClickListener(View.OnClickListener l) {
        titleBar.setOnBackClickListener(l);
    }

    public void setOnMenuItemClickListener(TitleBar.MenuItemClickListener l) {
        titleBar.setOnMenuItemClickListener(l);
    }

    public void setStatusBarColor(int color) {
        // This changes the host activity's window, so it affects every screen shown in it. API 21
        // and later use the native color; API 19–20 use a translucent bar plus
        // SystemBarTintManager.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tinter = new SystemBarTintManager(getActivity());
            tinter.setStatusBarTintEnabled(true);
            tinter.setTintColor(color);
        }
    }
}
