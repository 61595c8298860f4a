/*
 * On click, asks the held AboutUs screen to request update info from the base URL returned by
 * ApiConfig.getUrl, with the version path appended.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.AboutUs;

public class AboutUsVersionClickListener implements View.OnClickListener {
    public final AboutUs aboutUs;

    public AboutUsVersionClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AboutUs.requestUpdateInfo(this.aboutUs, ApiConfig.getUrl() + "/ex/app/version");
    }
}
