/*
 * Closes the fragment's environment dialog, fetched through the fragment rather than taken from
 * the dialog argument; the button index is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Cancel button of the environment dialog.
 */
public class EnvironmentCancelListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public EnvironmentCancelListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountFragment.getEnvironmentDialog(fragment).dismiss();
    }
}
