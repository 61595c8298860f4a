// Stand-in for com.zhy:okhttputils (OkHttpUtils), which Maven Central does not serve: the request
// builders hand their calls to OkHttp 3 and deliver the results on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler delivery;

    public OkHttpUtils() {
        this.okHttpClient = new OkHttpClient();
        this.delivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Runs the runnable on the main thread, where the callbacks of every request are delivered.
     */
    public void runOnMainThread(Runnable runnable) {
        delivery.post(runnable);
    }
}
