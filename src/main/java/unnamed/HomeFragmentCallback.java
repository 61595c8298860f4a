/*
 * Receiver for home info results, error reasons and retry requests.
 */
package unnamed;

import com.tools.congcong.network.bean.HomeFragmentInfo;

public interface HomeFragmentCallback {

    void onHomeInfo(HomeFragmentInfo homeFragmentInfo);

    void onHomeError(String reason);

    void onRetry();

}
