package unnamed;

import android.view.ViewTreeObserver;

import com.facebook.login.widget.ToolTipPopup;

/**
 * 工具提示锚点滑动监听器
 */
public class ToolTipScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Scroll events can move the popup above or below its anchor, so the check runs again on every
     * scroll.
     */
    public final ToolTipPopup popup;

    /**
     * 构造函数
     * @param popup 工具提示弹窗实例
     */
    public ToolTipScrollListener(ToolTipPopup popup) {
        this.popup = popup;
    }

    /**
     * 滑动事件回调
     */
    @Override
    public void onScrollChanged() {
        // 安全检查各组件非空
        if (ToolTipPopup.a(this.popup).get() != null && ToolTipPopup.b(this.popup) != null && ToolTipPopup.b(this.popup).isShowing()) {
            // Only a live anchor and a showing popup take either call; the branch depends on where
            // the popup sits now.
            if (ToolTipPopup.b(this.popup).isAboveAnchor()) {
                ToolTipPopup.c(this.popup).b();
            } else {
                ToolTipPopup.c(this.popup).c();
            }
        }
    }
}
