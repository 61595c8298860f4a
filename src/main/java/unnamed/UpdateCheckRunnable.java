/*
 * Parses a version-check JSON reply with AboutUs's Gson. It shows the update dialog, passing the
 * force-update flag, when needUpdate is "1", and otherwise shows the reply's message as a toast.
 */
package unnamed;

import com.tools.congcong.network.bean.AppUpdateInfo;
import com.tools.congcong.view.AboutUs;

public class UpdateCheckRunnable implements Runnable {

    public final AboutUs.VersionCheckCallback callback;
    public final String json;

    public UpdateCheckRunnable(AboutUs.VersionCheckCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        AppUpdateInfo appUpdateInfo = AboutUs.getGson(callback.aboutUs).fromJson(json, AppUpdateInfo.class);
        // Only the exact string "1" opens the dialog. equals is called on needUpdate, so the data
        // and that value must be non-null.
        if (appUpdateInfo.getData().getNeedUpdate().equals("1")) {
            AboutUs.showUpdateDialog(callback.aboutUs,appUpdateInfo.getData().getForceUpdate());
        } else {
            ToastQueue.showToast(appUpdateInfo.getData().getMsg());
        }
    }
}
