/*
 * Shows the app's about page, where the user can contact, check for an update or tap the version
 * field. checkUpdate sends a GET request whose headers carry the session token, device id, two
 * fixed channel values, the app version name and the locale. VersionCheckCallback receives the
 * body, parses it with the Gson made in checkUpdate and posts an UpdateCheckRunnable to the main
 * looper with the raw text. The static helpers give outside classes access to checkUpdate, the
 * Gson and showUpdateDialog; getGson returns null until checkUpdate has run once. openAppStore
 * opens this package's store page, first through a market: link and then through the web page.
 */
package com.tools.congcong.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.AppUpdateInfo;
import com.tools.congcong.network.bean.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import unnamed.UserSession;
import unnamed.EventBusHelper;
import unnamed.ScreenUtil;
import unnamed.ContactLayoutClickListener;
import unnamed.UpdateLayoutClickListener;
import unnamed.UpdateCheckRunnable;
import unnamed.AboutUsVersionClickListener;
import unnamed.AboutUsDialogListener;
import unnamed.BaseRequest;

/**
 * 应用程序[信息]页面
 */
public class AboutUs extends BaseActivityFULL {

    public EditText version;
    /**
     * Holds the most recent update dialog; each showUpdateDialog call replaces it with a new one.
     */
    public Dialog dialog;
    /**
     * Assigned only in checkUpdate, so it is null until the first check. The response callback
     * reads it later.
     */
    public Gson gson;

    public RelativeLayout update;
    public LinearLayout contactLayout;

    @Override
    public int getLayoutId() {
        return R.layout.about_us;
    }

    @Override
    public void initViews() {
        // The navigation_bar view gets the status bar's height; the cast assumes its parent is a
        // RelativeLayout.
        ScreenUtil.setStatusBar(AboutUs.this);
        ((RelativeLayout.LayoutParams) findViewById(R.id.navigation_bar).getLayoutParams()).height =
                ScreenUtil.getStatusBarHeight(AboutUs.this);
        update = (RelativeLayout) findViewById(R.id.about_update);
        contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
        version = (EditText) findViewById(R.id.version);
    }

    @Override
    public void setListeners() {
        // Each listener is given this activity so it can act on it.
        contactLayout.setOnClickListener(new ContactLayoutClickListener(this));
        update.setOnClickListener(new UpdateLayoutClickListener(this));
        version.setOnClickListener(new AboutUsVersionClickListener(this));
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

    public final void checkUpdate(String url) {
        // A new Gson is made for each check. The callback reads this field when the response
        // arrives, not when the request is sent.
        gson = new Gson();
        // Locale is sent as its toString text, e.g. "en_US"; the token comes from the shared
        // UserSession.
        OkHttpUtils.get().url(url)
                .addHeader("x-auth-token", UserSession.getInstance().getToken())
                .addHeader("deviceId", BaseRequest.getDeviceId(MyApplication.getContext()))
                .addHeader("channelId", "106")
                .addHeader("channel", "217")
                .addHeader("version", BaseRequest.getVersionName(MyApplication.getContext()))
                .addHeader("lang", String.valueOf(getResources().getConfiguration().locale))
                .build()
                .execute(new VersionCheckCallback());
    }

    public class VersionCheckCallback extends StringCallback {
        /**
         * Explicit handle to the enclosing activity for code that holds the callback.
         */
        public final AboutUs aboutUs = AboutUs.this;

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(final String response, int id) {
            Log.e("OO", response);

            // A null or empty body ends the check without posting anything.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            String lcNum = "";
            // Finds the lcNum string by text search, not by JSON parsing. For
            // {"lcNum":"abc","v":1}, the split gives abc","v":1}, and cutting at the first quote
            // (index 3) yields abc.
            if (response.indexOf("lcNum\":\"") >= 0) {
                lcNum =
                        response.split("lcNum\":\"")[1].substring(0, response.split("lcNum\":\"")[1].indexOf("\""));
            }
            try {
                // If the body is not valid JSON for AppUpdateInfo, Gson throws here, the catch
                // takes it, and no runnable is posted.
                AppUpdateInfo updateInfo = gson.fromJson(response, AppUpdateInfo.class);
                // Passes the raw response to UpdateCheckRunnable on the main thread, where views
                // and dialogs may be touched.
                new Handler(Looper.getMainLooper()).post(new UpdateCheckRunnable(this, response));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Flag "1" makes the dialog modal: back and outside touches cannot dismiss it, so only its
     * button closes it. Any other flag gives a normally cancelable dialog. A null flag throws at
     * equals.
     */
    public final void showUpdateDialog(String flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AboutUs.this);
        builder.setTitle("Pembaruan versi");
        builder.setMessage("Update versi baru");
        // The single button is handled by AboutUsDialogListener, which gets this activity.
        builder.setNegativeButton("Tentukan", new AboutUsDialogListener(this));
        dialog = builder.create();

        if (flag.equals("1")) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, not auto-repeats. It posts MessageEvent "1" on the
        // event bus before finishing. Every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBusHelper.getInstance().post(new MessageEvent("1"));
            finish();
        }
        return false;
    }

    /**
     * Static bridge so other classes can start a check on a given activity.
     */
    public static void requestUpdateInfo(AboutUs aboutUs, String url) {
        aboutUs.checkUpdate(url);
    }

    public static Gson getGson(AboutUs aboutUs) {
        return aboutUs.gson;
    }

    /**
     * Static bridge to the instance showUpdateDialog with the same flag rules.
     */
    public static void showUpdateDialog(AboutUs aboutUs, String flag) {
        aboutUs.showUpdateDialog(flag);
    }

    /**
     * Tries the market: link first; if no activity resolves it, tries the Play Store web page; if
     * neither resolves, nothing opens. The first link uses getAppPackageName, the second
     * getPackageName.
     */
    public void openAppStore(Context context) {

        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + getAppPackageName(this)));
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(marketIntent);
            } else {
                Intent gooMarketIntent = new Intent(Intent.ACTION_VIEW);
                gooMarketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (gooMarketIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(gooMarketIntent);
                }
            }
        } catch (ActivityNotFoundException anfe) {

        }


    }

    /**
     * Looks up this context's own package through PackageManager and returns its name. On any
     * exception it prints the trace and returns null. The lock is on the class.
     */
    public static synchronized String getAppPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
