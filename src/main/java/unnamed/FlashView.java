/*
 * Receives the splash load result: onError gets the failure text, and onFlashInfoLoaded gets the
 * parsed FlashInfo.
 */
package unnamed;

import com.tools.congcong.network.bean.FlashInfo;

/**
 * 闪屏页视图
 */
public interface FlashView {

    void onError(String error);

    void onFlashInfoLoaded(FlashInfo information);
}
