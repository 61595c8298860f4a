/*
 * Exposes a WebView's vertical scroll position through a settable ScrollChangedCallback.
 * onScrollChanged passes the new and old top offsets to the callback when one is set and drops the
 * horizontal values; with no callback set, scrolling is not reported.
 */
package com.tools.congcong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyScrollWebView extends WebView {
    public ScrollChangedCallback scrollCallback;

    public interface ScrollChangedCallback {
        public void onScrolled(int top, int oldTop);
    }

    public ScrollChangedCallback getScrollCallback() {
        return scrollCallback;
    }

    public void setScrollCallback(final ScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollCallback != null) {
            // Only t and oldt, the vertical offsets, are forwarded.
            scrollCallback.onScrolled(t, oldt);
        }
    }

    public MyScrollWebView(Context context) {
        super(context);
    }

    public MyScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
