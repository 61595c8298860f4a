package unnamed;

import android.view.View;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareButtonBase;

/**
 * Click handler that calls the button's callExternalOnClickListener with the clicked view first, then hands the current
 * share content to the dialog.
 */
public class ShareButtonClickListener implements View.OnClickListener {

    public final ShareButtonBase shareButton;

    public ShareButtonClickListener(ShareButtonBase shareButton) {
        this.shareButton = shareButton;
    }

    @Override
    public void onClick(View view) {
        SdkMembers.call(this.shareButton, "callExternalOnClickListener", view);
        ((FacebookDialogBase<ShareContent, Sharer.Result>) SdkMembers.call(this.shareButton, "getDialog")).show(this.shareButton.getShareContent());
    }
}
