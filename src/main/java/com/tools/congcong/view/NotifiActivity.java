/*
 * Shows a notification screen whose back key sends the app back to the account tab. Back posts
 * MessageEvent("1") on the EventBus, which MainActivity's Event handler turns into selectedTab =
 * 1, and then closes this screen. initViews sizes a placeholder view to the status bar height and
 * attaches the dismiss listener.
 */
package com.tools.congcong.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.MessageEvent;

import unnamed.EventBusHelper;
import unnamed.ScreenUtil;
import unnamed.NotifiDismissListener;

public class NotifiActivity extends BaseActivityFULL {

    public LinearLayout dismissLayout;

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public boolean isNavBarTranslucent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifi;
    }

    @Override
    public void initViews() {
        // The placeholder's height comes from ScreenUtil.getStatusBarHeight.
        ScreenUtil.initStatusBar(this);
        View statusBarView = findViewById(R.id.status_bar_view);
        // The cast requires statusBarView's parent to be a RelativeLayout. Its height is set to the
        // status bar height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
        dismissLayout = findViewById(R.id.btn_dismiss);
        dismissLayout.setOnClickListener(new NotifiDismissListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, not the repeats of a held key, so a single message is
        // posted.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            EventBusHelper.getInstance().post(new MessageEvent("1"));
            finish();
        }
        // false is returned for every key, including back after it has been handled.
        return false;

    }
}
