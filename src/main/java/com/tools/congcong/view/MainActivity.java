/*
 * Hosts the app's two-tab main screen: tab 0 shows a fragment picked from the server's loan
 * status, and tab 1 shows the account page, with a login in between when the user is logged out.
 * onStart drives each load: it fetches home info through HomeInfoPresenter, checks for updates and
 * requests announcements. The results come back through the callback methods, which set status and
 * fragment and then re-check the tab bar so that onBtnCheck and showFragment put the chosen
 * fragment on screen. Tab choice is also steered by EventBus messages, which only change
 * selectedTab.
 */
package com.tools.congcong.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bx.marqueeviewlibrary.MarqueeView;
import com.google.gson.Gson;
import com.tools.congcong.R;
import com.tools.congcong.application.MyApplication;
import com.tools.congcong.fragment.AccountFragment;
import com.tools.congcong.fragment.AuditHomeFragment;
import com.tools.congcong.fragment.HomeFragment;
import com.tools.congcong.fragment.LoanSuccessfragment;
import com.tools.congcong.fragment.NoNetFragment;
import com.tools.congcong.fragment.PaySuccessFragment;
import com.tools.congcong.fragment.RefuseHomeFragment;
import com.tools.congcong.fragment.ReviewFragment;
import com.tools.congcong.network.bean.AppUpdateInfo;
import com.tools.congcong.network.bean.GetOldInfo;
import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.tools.congcong.network.bean.MessageEvent;
import com.tools.congcong.network.bean.NoticeInfo;
import com.tools.congcong.view.myViews.MyRadioButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UpdateCallback;
import unnamed.UserSession;
import unnamed.EventBusHelper;
import unnamed.HomeFragmentCallback;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;
import unnamed.UpdateDialogClickListener;
import unnamed.UpdateChecker;
import unnamed.UpdateDialogKeyListener;
import unnamed.ApiConfig;
import unnamed.NoticeRunnable;
import unnamed.UserInfoRunnable;
import unnamed.BaseRequest;
import unnamed.HomeInfoPresenter;

/**
 * The activity is the listener for the tab bar, the home-info presenter, the refuse and
 * pay-success fragments and the update checker, so all of their results arrive in this class's
 * methods.
 */
public class MainActivity extends BaseActivityFULL implements MyRadioButton.OnBtnCheckListener, HomeFragmentCallback, RefuseHomeFragment.RefuseCallback, PaySuccessFragment.OnPayFinishedListener, UpdateCallback {

    public MyRadioButton tabBar;
    public MarqueeView marqueeView;
    /**
     * Content for tab 0, rebuilt from status by initFragment or set to a NoNetFragment on errors;
     * showFragment uses a new NoNetFragment when this is still null.
     */
    public Fragment fragment;
    public Fragment accountFragment;
    public FragmentTransaction transaction;
    public HomeInfoPresenter presenter;
    public Dialog dialog;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    public long time;
    /**
     * 0 for the home tab, 1 for the account tab; this is the value passed to tabBar.setCheckedTab.
     */
    public int selectedTab = 0;
    /**
     * Server status code from home info, which initFragment maps to a fragment class.
     */
    public int status;
    public Gson gson;
    /**
     * These static accessors give code outside this class reach to the fields; the response
     * callbacks below store a new Gson through setGson on every response before parsing with it.
     */
    public static Gson setGson(MainActivity x, Gson g) {
        x.gson = g;
        return x.gson;
    }
    public static Gson getGson(MainActivity x) {
        return x.gson;
    }
    public static MarqueeView getMarqueeView(MainActivity x) {
        return x.marqueeView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // A message of "1" selects the account tab, and any other message selects tab 0. Only
        // selectedTab changes here. The switch happens the next time
        // tabBar.setCheckedTab(selectedTab) runs, for example in onStart or initFragment.
        if (messageEvent.getMessage().equals("1")) {
            selectedTab = 1;
        } else selectedTab = 0;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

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
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        ScreenUtil.initStatusBar(this);
        // The check keeps a repeated initViews from registering twice; onDestroy unregisters, so
        // the subscription lasts for the activity's lifetime.
        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this);
        }
        tabBar = findViewById(R.id.my_radio_button);
        tabBar.setOnBtnCheckListener(this);
        marqueeView = findViewById(R.id.marquee_view);
    }

    @Override
    public void onConfirm() {
        // Reloading home info re-reads status from the server, so onHomeInfo and initFragment
        // rebuild the tab-0 fragment for the new state.
        presenter = new HomeInfoPresenter(this);
        presenter.loadHomeInfo();
    }

    @Override
    public void onFinished() {
        // Same reload as onConfirm, so the home tab reflects the state after the payment flow
        // ends.
        presenter = new HomeInfoPresenter(this);
        presenter.loadHomeInfo();
    }

    @Override
    public void onUpdateError(String err) {
        showMessage(this, err, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * 退出提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The second press exits only if it comes within 2000 ms of the first; for example,
            // presses at t and t+1500 exit, while presses at t and t+2500 show the toast again and
            // reset time.
            if ((System.currentTimeMillis() - time) > 2000) {
                Toast.makeText(MainActivity.this, "Tekan lagi untuk keluar dari program", Toast.LENGTH_SHORT).show();
                time = System.currentTimeMillis();
            } else {
                // This ends the whole process, not just this activity.
                System.exit(0);
            }
            // Back is consumed in both branches, so super never finishes the activity on back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the login that the account tab opened, without logging in: tab 0 is re-checked,
        // so the login does not open again.
        if (selectedTab == 1 && !UserSession.getInstance().isLoggedIn()) {
            selectedTab = 0;
        }
        // Offline, no request is made: tab 0 gets a NoNetFragment and re-checking the current tab
        // displays it.
        if (NetworkUtil.isNetworkAvailable(this)) {
            presenter = new HomeInfoPresenter(this);
            presenter.loadHomeInfo();
            UpdateChecker updateChecker = new UpdateChecker(this);
            updateChecker.checkUpdate();
            requestAnnouncement(ApiConfig.getUrl() + "/ex/app/getAnnouncement");
        } else {
            fragment = new NoNetFragment();
            tabBar.setCheckedTab(selectedTab);
        }
    }

    public void showFragment(int type) {
        // type 0 shows the status fragment and type 1 shows accountFragment. Any other value
        // commits an empty transaction.
        transaction = getSupportFragmentManager().beginTransaction();
        if (type == 0) {
            if (fragment != null) {
                transaction.replace(R.id.content, fragment);
            } else {
                NoNetFragment noNetFragment = new NoNetFragment();
                transaction.replace(R.id.content, noNetFragment);
            }
        } else if (type == 1) {
            // accountFragment must be non-null here. onBtnCheck and initFragment create it before
            // this runs.
            transaction.replace(R.id.content, accountFragment);
        }
        // commitAllowingStateLoss lets a transaction made after onSaveInstanceState go through
        // instead of throwing; any IllegalStateException that is still raised is ignored, and the
        // screen stays unchanged.
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onBtnCheck(int checkedId) {
        // checkedId is the view id of the tab button the bar reports as checked; any other id
        // changes nothing.
        switch (checkedId) {
            case R.id.btn_home:
                selectedTab = 0;
                status = 0;
                if (fragment == null) {
                    switch (status) {
                        case -1:
                            fragment = new HomeFragment();
                            break;
                        case 1:
                            fragment = new HomeFragment();
                            break;
                        case 2:
                            fragment = new ReviewFragment();
                            break;
                        case 3:
                            fragment = new AuditHomeFragment();
                            break;
                        case 4:
                            fragment = new ReviewFragment();
                            break;
                        case 5:
                            fragment = new RefuseHomeFragment(this);
                            break;
                        case 6:
                            fragment = new LoanSuccessfragment();
                            break;
                        case 7:
                            fragment = new PaySuccessFragment(this);
                            break;
                    }
                }
                // If fragment is still null at this point, showFragment(0) displays a new
                // NoNetFragment.
                showFragment(0);
                break;
            case R.id.btn_mine:
                selectedTab = 1;
                status = 1;
                // While logged out, LoginActivity opens and the shown fragment stays as it was,
                // though selectedTab is already 1 (onStart sets it back to 0 if no login follows).
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (accountFragment == null) {
                        accountFragment = new AccountFragment();
                    }
                    showFragment(1);
                }
                break;
        }
    }


    @Override
    public void onHomeInfo(HomeFragmentInfo homeFragmentInfo) {
        // A response without data is treated like a failure: tab 0 falls back to a NoNetFragment.
        if (homeFragmentInfo.getData() != null) {
            status = homeFragmentInfo.getData().getStatus();
            initFragment();
        } else {
            fragment = new NoNetFragment();
            tabBar.setCheckedTab(selectedTab);
        }
        // With a stored phone number, a second request checks whether the user is new or old; it
        // runs after every home-info response, with or without data.
        if (!UserSession.getInstance().getPhone().isEmpty()) {
            postUserPhone(UserSession.getInstance().getPhone(), ApiConfig.getUrl() + "/api/user/verifyNewAndOldUsers");
        }
    }

    @Override
    public void onHomeError(String err) {
        fragment = new NoNetFragment();
        tabBar.setCheckedTab(selectedTab);
    }

    @Override
    public void onUpdateInfo(AppUpdateInfo body) {
        // Only needUpdate "1" prompts. forceUpdate "1" shows the dialog every time; any other
        // value shows it only while the application's flag allows it.
        if (body.getData().getNeedUpdate().equals("1")) {
            if (body.getData().getForceUpdate().equals("1")) {
                showUpdateDialog(body.getData().getForceUpdate());
            } else {
                if (MyApplication.getInstance().shouldShowUpdate()) {
                    showUpdateDialog(body.getData().getForceUpdate());
                    // Clearing the flag keeps later checks, such as the next onStart, from showing
                    // the optional prompt again until something sets the flag back.
                    MyApplication.getInstance().setShowUpdate(false);
                }
            }
        }
    }

    /**
     * Maps status to the tab-0 fragment: -1, 0 and 1 give HomeFragment, 2 and 4 give
     * ReviewFragment, 3 gives AuditHomeFragment, 5 gives RefuseHomeFragment, 6 gives
     * LoanSuccessfragment and 7 gives PaySuccessFragment. Any other value keeps the previous
     * fragment.
     */
    public final void initFragment() {
        switch (status) {
            case -1:
                fragment = new HomeFragment();
                break;
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new HomeFragment();
                break;
            case 2:
                fragment = new ReviewFragment();
                break;
            case 3:
                fragment = new AuditHomeFragment();
                break;
            case 4:
                fragment = new ReviewFragment();
                break;
            case 5:
                fragment = new RefuseHomeFragment(this);
                break;
            case 6:
                fragment = new LoanSuccessfragment();
                break;
            case 7:
                fragment = new PaySuccessFragment(this);
                break;
        }
        // A new AccountFragment is made on every home-info load, so the account tab is rebuilt as
        // well.
        accountFragment = new AccountFragment();
        // Re-checking the current tab is what puts the freshly chosen fragment on screen.
        tabBar.setCheckedTab(selectedTab);
    }


    /**
     * Sends the session token, device id, fixed channel ids, app version code and the locale
     * string as headers; the JSON response is handled by NoticeCallback.
     */
    public final void requestAnnouncement(String url) {
        String token = UserSession.getInstance().getToken();
        String deviceId = BaseRequest.getDeviceId(MyApplication.getInstance());
        String channel = "217";
        String channelId = "106";
        int ver = BaseRequest.getVersionCode(MyApplication.getInstance());
        String lang = String.valueOf(getResources().getConfiguration().locale);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("x-auth-token", token)
                .addHeader("deviceId", deviceId)
                .addHeader("channelId", channelId)
                .addHeader("channel", channel)
                .addHeader("version", ver + "")
                .addHeader("lang", lang)
                .build()
                .execute(new NoticeCallback());
    }

    /**
     * Parses the announcement response and hands the result to NoticeRunnable on the main thread;
     * a network error only shows a toast.
     */
    public class NoticeCallback extends StringCallback {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(MyApplication.getInstance(), "net error", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(final String response, int id) {

            Log.e("OO", response);
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(MyApplication.getInstance(), "数据异常，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            String f = "";

            if (response.indexOf("lcNum\":\"") >= 0) {
                f = response.split("lcNum\":\"")[1];
                f = f.substring(0, f.indexOf("\""));
            }

            // Parsing stays inside try, so malformed JSON shows the retry toast instead of
            // crashing.
            try {
                MainActivity.setGson(MainActivity.this, new Gson());
                final NoticeInfo noticeInfo = MainActivity.getGson(MainActivity.this).fromJson(response, NoticeInfo.class);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posting to the main looper runs NoticeRunnable on the UI thread.
                mainHandler.post(new NoticeRunnable(this, noticeInfo));

            } catch (Exception e) {
                Toast.makeText(MyApplication.getInstance(), "数据异常，请重试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The phone goes as the userPhone query parameter with the same headers as
     * requestAnnouncement, except that the locale is read from the application's resources.
     */
    public final void postUserPhone(String phone, String url) {
        OkHttpUtils.get()
                .addParams("userPhone", phone)
                .url(url)
                .addHeader("x-auth-token", UserSession.getInstance().getToken())
                .addHeader("deviceId", BaseRequest.getDeviceId(MyApplication.getInstance()))
                .addHeader("channelId", "106")
                .addHeader("channel", "217")
                .addHeader("version", BaseRequest.getVersionCode(MyApplication.getInstance()) + "")
                .addHeader("lang", String.valueOf(MyApplication.getInstance().getResources().getConfiguration().locale))
                .build()
                .execute(new OldInfoCallback());
    }

    /**
     * Parses the new-or-old-user response into GetOldInfo and passes it to UserInfoRunnable on the
     * main thread; an error toasts the exception text.
     */
    public class OldInfoCallback extends StringCallback {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("xxxxxxxxxxx", e.toString());
            Toast.makeText(MyApplication.getInstance(), e.toString(), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onResponse(final String response, int id) {
            Log.e("xxxxxxxxxxx", response);
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(MyApplication.getInstance(), "net error", Toast.LENGTH_SHORT).show();
                return;
            }
            String f = "";

            if (response.indexOf("lcNum\":\"") >= 0) {
                f = response.split("lcNum\":\"")[1];
                f = f.substring(0, f.indexOf("\""));
            }

            try {
                MainActivity.setGson(MainActivity.this, new Gson());
                final GetOldInfo oldInfo = MainActivity.getGson(MainActivity.this).fromJson(response, GetOldInfo.class);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // As with announcements, the runnable goes to the main looper so that it runs on
                // the UI thread.
                mainHandler.post(new UserInfoRunnable(this, oldInfo));
            } catch (Exception e) {
                Toast.makeText(MyApplication.getInstance(), "net error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tries a market: link for this app's package first, then the Play Store web page; if neither
     * intent resolves, nothing happens.
     */
    public void openMarket(Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + getPackageName()));
            // resolveActivity returns null when no installed app handles the intent, which is what
            // selects the web fallback.
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (i.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(i);
                }
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Builds a single-button update dialog and keeps it in the dialog field; is equal to "1" makes
     * the dialog mandatory.
     */
    public final void showUpdateDialog(String is) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Pembaruan versi");
        builder.setMessage("Update versi baru");
        builder.setNegativeButton("Tentukan", new UpdateDialogClickListener(this));
        dialog = builder.create();
        // For a forced update, touches outside are ignored and UpdateDialogKeyListener handles key
        // presses; otherwise the dialog behaves as a default AlertDialog.
        if (is.equals("1")) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new UpdateDialogKeyListener(this));
            dialog.show();
        } else {
            dialog.show();
        }
    }

}
