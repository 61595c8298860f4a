package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Confirm button of the environment dialog: the choice is already applied, so it only closes.
 */
public class AccountDialogDismissListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public AccountDialogDismissListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountFragment.getEnvironmentDialog(fragment).dismiss();
    }
}
