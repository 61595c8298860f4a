package unnamed;

import com.tools.congcong.network.bean.SDIInfo;

/**
 * Receives the result of the supplement-detail submit sent by OrderInfoSubmitter.
 */
public interface OrderInfoSubmitView {
    void onSubmitSuccess(SDIInfo sDIInfo);

    void onSubmitFailed(String message);
}
