/*
 * Shows a page in a WebView, taking the url and title from the "url" and "text" extras that
 * start() sets. onCreate reads the extras, configures the view and the back button, then loads the
 * url. Page events go to the inner PageEventWebViewClient. It keeps link navigation inside the
 * view, resets the page progress on each start, and after each load calls a page script function
 * with a JSON object holding the app name. Listener classes share the loading-bar state through
 * static accessors for pageLoaded, currentProgress and the two animations.
 */
package com.tools.congcong.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.R;

import org.json.JSONObject;

import unnamed.JsWebKeyListener;
import unnamed.ProgressAnimationListener;
import unnamed.ProgressUpdateListener;
import unnamed.ScreenUtil;
import unnamed.WebBackClickListener;
import unnamed.WebChromeListener;
import unnamed.WebPageListener;

public class JsWebActivity extends Activity {

    public ProgressBar loadingBar;
    public TextView titleText;
    public WebView webView;
    public String url;
    public LinearLayout backLayout;
    public TextView pageLoadingText;
    public ProgressBar pageProgress;
    public String title;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_web);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("text");
        initWebView();
        initBackButton();
        // Loaded once: coming back to the screen keeps the page the user moved to.
        loadPage(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any first back press closes the screen rather than stepping back through the WebView's
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only delegates; the annotation reflects that this three-argument overload needs API 16.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public final void initWebView() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv_activity_web);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        ScreenUtil.setupStatusBar(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.status).getLayoutParams();
        // Sizes the status spacer to the device's status bar height, as the other screens do.
        params.height = ScreenUtil.getStatusBarHeight(this);
        webView.setOnKeyListener(new JsWebKeyListener(this));
        webView.setWebChromeClient(new WebChromeListener(this));
        WebSettings settings = webView.getSettings();
        // JavaScript, pop-up windows and DOM storage are enabled for page scripts, while file and
        // cross-file URL access are turned off.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        // The no-cache mode is applied only on API 19 and above, so every load there fetches fresh
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        pageLoadingText = (TextView) findViewById(R.id.tv_toolbar_title);
        pageProgress = (ProgressBar) findViewById(R.id.pb_activity_web);
        // A null title extra leaves the title empty.
        titleText.setText(title);
        webView.setWebViewClient(new WebPageListener(this));
        // A WebView holds a single WebViewClient, so this call replaces the one set on the line
        // above.
        webView.setWebViewClient(new PageEventWebViewClient());
    }

    /**
     * Read and written by listener classes through the static accessors below.
     */
    public boolean pageLoaded = false;
    public int currentProgress;

    /**
     * Fades loadingBar from alpha 1 to 0 over 1500 ms with deceleration; ProgressUpdateListener
     * receives every frame along with the target, and ProgressAnimationListener receives the
     * animation's lifecycle events.
     */
    public final void animateLoadingBar(final int targetProgress) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingBar, "alpha", 1f, 0f);
        animator.setDuration(1500);

        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(new ProgressUpdateListener(this, targetProgress));

        animator.addListener(new ProgressAnimationListener(this));
        animator.start();
    }

    /**
     * Animates progress from currentProgress to the target over 300 ms, for example 20 to 60;
     * currentProgress itself is not changed here, so callers update it through setCurrentProgress.
     */
    public final void updateProgress(int targetProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(
                loadingBar,
                "progress",
                currentProgress,
                targetProgress
        );
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public final void initBackButton() {
        backLayout.setOnClickListener(new WebBackClickListener(this));
    }

    class PageEventWebViewClient extends WebViewClient {
        public PageEventWebViewClient() {
        }

        /**
         * Loads every link inside this view and returns true so the system never hands the
         * navigation elsewhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // hand the app name to the page script
            try {
                JSONObject object = new JSONObject();
                object.put("appName", FlashActivity.getAppName(JsWebActivity.this));
                webView.loadUrl("javascript:xxfNativeEvent(" + object + ")");
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs on every page start, including redirects, resetting the bar to 0 and showing it
            // with the loading text.
            pageProgress.setVisibility(View.VISIBLE);
            pageLoadingText.setVisibility(View.VISIBLE);
            pageProgress.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }
    }

    public void loadPage(String url) {
        webView.loadUrl(url);
    }

    public static WebView getWebView(JsWebActivity activity) {
        return activity.webView;
    }

    public static ProgressBar getLoadingBar(JsWebActivity activity) {
        return activity.loadingBar;
    }

    public static ProgressBar getPageProgress(JsWebActivity activity) {
        return activity.pageProgress;
    }

    public static TextView getPageLoadingText(JsWebActivity activity) {
        return activity.pageLoadingText;
    }

    public static boolean isPageLoaded(JsWebActivity activity) {
        return activity.pageLoaded;
    }

    public static boolean setPageLoaded(JsWebActivity activity, boolean value) {
        activity.pageLoaded = value;
        return value;
    }

    public static int setCurrentProgress(JsWebActivity activity, int value) {
        activity.currentProgress = value;
        return value;
    }

    public static void animateLoadingBar(JsWebActivity activity, int value) {
        activity.animateLoadingBar(value);
    }

    public static void updateProgress(JsWebActivity activity, int value) {
        activity.updateProgress(value);
    }

    public static void start(Context from, String url, String text) {
        Intent intent = new Intent(from, JsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("text", text);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
