package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.view.FeedBackActivity;

public class CallConfirmListener implements DialogInterface.OnClickListener {
    public final FeedBackActivity activity;

    public CallConfirmListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the dialer with the number the dialog shows.
        activity.dialPhone("081200000000");
        dialog.dismiss();
    }
}
