/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; it keeps the
 * FeedBackActivity passed to its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.view.FeedBackActivity;

public class FeedBackDismissListener implements DialogInterface.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackDismissListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
