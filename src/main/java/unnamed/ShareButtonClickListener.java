package unnamed;

import android.view.View;

import com.facebook.share.widget.ShareButtonBase;

/**
 * Click handler that calls ShareButtonBase.a with the clicked view first, then hands the current
 * share content to the dialog.
 */
public class ShareButtonClickListener implements View.OnClickListener {

    public final ShareButtonBase shareButton;

    public ShareButtonClickListener(ShareButtonBase shareButton) {
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View view) {
        ShareButtonBase.a(this.shareButton, view);
        this.shareButton.getDialog().b(this.shareButton.getShareContent());
    }
}
