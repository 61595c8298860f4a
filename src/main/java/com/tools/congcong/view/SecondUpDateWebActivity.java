/*
 * Shows one web page in a WebView under a title bar, with a back button and two progress bars.
 * start packs the url and title into an Intent. onCreate reads them back and tints the system
 * bars, then initViews wires the WebView clients and settings before loadPage fetches the url. The
 * bar animProgressBar is animated in two ways: animateProgressTo moves it from the stored progress
 * value to a target, and fadeOutProgress fades it out. The static accessors at the end read and
 * write the activity's fields for any code that holds an instance.
 */
package com.tools.congcong.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.JsonObject;

import unnamed.SecondUpDateBackListener;
import unnamed.BackKeyListener;
import unnamed.SecondUpDateChromeClient;
import unnamed.SecondUpDateWebClient;
import unnamed.WebProgressAnimatorListener;
import unnamed.SecondUpDateAnimatorListener;

public class SecondUpDateWebActivity extends BaseActivity {
    public ProgressBar animProgressBar;
    public TextView titleView;
    public LinearLayout backButtonLayout;
    /**
     * Starts false and is changed only through setLoaded.
     */
    public boolean isLoaded = false;
    public JsonObject jsonData;
    public String url;
    public String title;
    public WebView webView;
    /**
     * Start value for the next animateProgressTo; animateProgressTo never writes it, so it changes
     * only through setProgress.
     */
    public int progress;
    public ProgressBar pageProgress;
    public TextView pageLoadingText;

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public final void initViews() {
        // Every lookup here searches second_web_layout, so initViews must run after
        // setContentView.
        backButtonLayout = (LinearLayout) findViewById(R.id.button_goback);
        titleView = findViewById(R.id.webTitle);
        webView = findViewById(R.id.homeWebView);
        animProgressBar = (ProgressBar) findViewById(R.id.anim_progress_bar);
        webView.setWebViewClient(new UpdateWebViewClient());
        webView.setOnKeyListener(new BackKeyListener(this));
        webView.setWebChromeClient(new SecondUpDateChromeClient(this));
        // removeJavascriptInterface drops any object bound to these three names, so page script
        // cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        //关键代码，使用js交互，设置如下：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later this activity itself is reachable from page script under the
            // name android; on older versions nothing is added.
            webView.addJavascriptInterface(this, "android");
        }
        webView.setWebViewClient(new SecondUpDateWebClient(this));
        // These settings are applied before onCreate calls loadPage, so they govern the first
        // load.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above every load goes to the network; below that the default cache
            // mode stays.
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // These three calls switch off file URL access for the pages this WebView loads.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setSavePassword(false);
        pageLoadingText = findViewById(R.id.web_loading_text);
        pageProgress = findViewById(R.id.web_load_progress);
        // title is read from the Intent, so onCreate must assign it before calling initViews; a
        // missing extra leaves it null, which TextView shows as empty text.
        titleView.setText(title);
    }

    public void loadPage(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_web_layout);
        // With ADJUST_PAN the window shifts instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // Both bars get a partly transparent white, alpha 0xcc.
        tintManager.setTintColor(Color.parseColor("#ccffffff"));
        Intent intent = getIntent();
        // Keys match those written by start; an absent extra gives null.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("text");
        initViews();
        // initBackButton uses backButtonLayout, which initViews fills in, so this order must hold.
        initBackButton();
        // Loaded once: coming back to the screen keeps the page the user moved to.
        loadPage(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts; held-key repeats have a repeat count above zero and fall
        // through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Shows the page progress bar and loading text when a navigation starts, and keeps link
     * navigation inside this WebView.
     */
    class UpdateWebViewClient extends WebViewClient {

        public UpdateWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageProgress.setVisibility(View.VISIBLE);
            pageLoadingText.setVisibility(View.VISIBLE);
            // Each new page restarts from 0, so a bar left full by the previous page is cleared.
            pageProgress.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps the navigation in this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;

        }

    }

    /**
     * Writes the two extras, url and text, that onCreate reads.
     */
    public static void start(Context context, String url, String text) {
        Intent intent = new Intent(context, SecondUpDateWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("text", text);
        context.startActivity(intent);

    }

    public final void initBackButton() {
        backButtonLayout.setOnClickListener(new SecondUpDateBackListener(this));
    }


    public final void fadeOutProgress(final int progress) {
        // Fades the bar from opaque to invisible over 1500 ms. The update listener receives this
        // activity and the progress value passed in, and the second listener is told of the
        // animation's start, end and cancel.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(animProgressBar, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addUpdateListener(new WebProgressAnimatorListener(this, progress));

        alphaAnimator.addListener(new SecondUpDateAnimatorListener(this));
        alphaAnimator.start();

    }

    public final void animateProgressTo(int toProgress) {
        // Runs from the stored progress field to toProgress in 300 ms, slowing near the end. With
        // progress 40 and toProgress 80, the bar passes through 40 to 80, but the field stays at
        // 40 until setProgress is called.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(animProgressBar, "progress",
                progress, toProgress);
        progressAnimator.setDuration(300);

        progressAnimator.setInterpolator(new DecelerateInterpolator());

        progressAnimator.start();
    }

    public static WebView getWebView(SecondUpDateWebActivity activity) {
        return activity.webView;
    }

    public static ProgressBar getAnimProgressBar(SecondUpDateWebActivity activity) {
        return activity.animProgressBar;
    }

    public static boolean isLoaded(SecondUpDateWebActivity activity) {
        return activity.isLoaded;
    }

    /**
     * Returns the stored value, so a caller can assign and use it in one expression.
     */
    public static int setProgress(SecondUpDateWebActivity activity, int value) {
        activity.progress = value;
        return value;
    }

    public static void fadeOutProgress(SecondUpDateWebActivity activity, int value) {
        activity.fadeOutProgress(value);
    }

    public static void animateProgress(SecondUpDateWebActivity activity, int value) {
        activity.animateProgressTo(value);
    }

    public static boolean setLoaded(SecondUpDateWebActivity activity, boolean value) {
        // Like setProgress, this returns what it stored.
        activity.isLoaded = value;
        return value;
    }


    public static JsonObject getJsonData(SecondUpDateWebActivity activity) {
        return activity.jsonData;
    }

    public static JsonObject setJsonData(SecondUpDateWebActivity activity, JsonObject data) {
        // The assignment's value, data, is returned.
        return activity.jsonData = data;
    }

    public static ProgressBar getPageProgress(SecondUpDateWebActivity activity) {
        return activity.pageProgress;
    }

    public static TextView getPageLoadingText(SecondUpDateWebActivity activity) {
        return activity.pageLoadingText;
    }

}
