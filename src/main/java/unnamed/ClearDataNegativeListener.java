package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Close button of the clear-data dialog.
 */
public class ClearDataNegativeListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public ClearDataNegativeListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
