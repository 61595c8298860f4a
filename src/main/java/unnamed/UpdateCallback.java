/*
 * Result callback for an app update check: update info on success, a message on error.
 */
package unnamed;

import com.tools.congcong.network.bean.AppUpdateInfo;

public interface UpdateCallback {

    void onUpdateInfo(AppUpdateInfo appUpdateInfo);

    void onUpdateError(String errMsg);
}
