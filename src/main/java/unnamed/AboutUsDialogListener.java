package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.view.AboutUs;

/**
 * The update dialog's button: opens the app's store page and closes the dialog.
 */
public class AboutUsDialogListener implements DialogInterface.OnClickListener {
    public final AboutUs aboutUs;

    public AboutUsDialogListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        aboutUs.openAppStore(aboutUs);
        dialog.dismiss();
    }
}
