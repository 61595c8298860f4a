/*
 * Base activity that registers each instance with SessionManager in onCreate and removes it in
 * onDestroy.
 */
package com.tools.congcong.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.SessionManager;

public class BaseActivity extends FragmentActivity {
    /**
     * Overwritten in every onCreate, so it points at the latest created activity, not the
     * application.
     */
    public static Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        initData();
        SessionManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void initData() {
    }
}
