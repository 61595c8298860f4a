package unnamed;

import android.view.View;

import com.tools.congcong.view.AboutUs;

public class UpdateLayoutClickListener implements View.OnClickListener {
    public final AboutUs aboutUs;

    public UpdateLayoutClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View view) {
        // The update row asks for version info just like the version field.
        AboutUs.requestUpdateInfo(this.aboutUs, ApiConfig.getUrl() + "/ex/app/version");
    }
}
