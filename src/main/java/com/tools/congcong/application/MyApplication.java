package com.tools.congcong.application;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import unnamed.PlatformHostnameVerifier;
import unnamed.ApiConfig;

/**
 * The app's process: one instance, the shared HTTP client, and whether the update dialog may still
 * show in this run.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private OkHttpClient okHttpClient;

    private boolean showUpdate = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The api.url setting points the app at another API server than ApiConfig's own.
        if (System.getProperty("api.url") != null) {
            ApiConfig.setUrl(System.getProperty("api.url"));
        }
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .hostnameVerifier(new PlatformHostnameVerifier(this))
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public boolean shouldShowUpdate() {
        return showUpdate;
    }

    public void setShowUpdate(boolean showUpdate) {
        this.showUpdate = showUpdate;
    }
}
