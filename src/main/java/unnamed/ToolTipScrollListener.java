/*
 * Keeps a tooltip popup's arrow facing its anchor while views scroll: on each scroll change it
 * reads the popup's anchor reference and window by member name and, only when the anchor is still
 * alive and the window is showing, picks the arrow.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.facebook.login.widget.ToolTipPopup;

import java.lang.ref.WeakReference;

/**
 * 工具提示锚点滑动监听器
 */
public class ToolTipScrollListener implements ViewTreeObserver.OnScrollChangedListener {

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
        WeakReference<View> anchor = (WeakReference<View>) SdkMembers.get(ToolTipPopup.class, this.popup, "mAnchorViewRef");
        PopupWindow window = (PopupWindow) SdkMembers.get(ToolTipPopup.class, this.popup, "mPopupWindow");
        if (anchor.get() != null && window != null && window.isShowing()) {
            // A window placed above the anchor gets the bottom arrow, pointing down at it;
            // otherwise it gets the top arrow.
            if (window.isAboveAnchor()) {
                SdkMembers.call(SdkMembers.get(ToolTipPopup.class, this.popup, "mPopupContent"), "showBottomArrow");
            } else {
                SdkMembers.call(SdkMembers.get(ToolTipPopup.class, this.popup, "mPopupContent"), "showTopArrow");
            }
        }
    }
}
