/*
 * Base for full-screen activities that sets a fixed setup order. onCreate sets pan mode for the
 * soft keyboard and inflates getLayoutId(). It then calls initViews, setListeners and initData in
 * that order, so listeners can use views found earlier, and initData can use both. Afterwards the
 * subclass's two translucency answers set the window flags, and the activity stays registered with
 * SessionManager until onDestroy.
 */
package com.tools.congcong.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import unnamed.SessionManager;
import unnamed.MessageToastThread;

public abstract class BaseActivityFULL extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutId());
        initViews();
        setListeners();
        initData();

        // Runs after the content view and data setup, using the subclass's two boolean answers.
        applyWindowFlags(isStatusBarTranslucent(), isNavBarTranslucent());

        SessionManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void setListeners();

    public abstract void initData();

    /**
     * Only acts on KitKat (API 19) and later. The layout-fullscreen and light-status-bar flags
     * need M (API 23), so on API 19–22 the status bar only turns translucent.
     */
    public final void applyWindowFlags(boolean statusBarTranslucent, boolean navBarTranslucent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarTranslucent) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            if (navBarTranslucent) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    public abstract boolean isStatusBarTranslucent();

    public abstract boolean isNavBarTranslucent();

    public void showMessage(Context context, String message, boolean success) {
        // Shows the message through a MessageToastThread given this activity, the success flag,
        // the context and the text.
        new MessageToastThread(this, success, context, message).start();
    }
}
