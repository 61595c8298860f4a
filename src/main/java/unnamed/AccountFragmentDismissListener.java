/*
 * Dialog button listener that dismisses the dialog whichever button index arrives in which; it
 * also holds the AccountFragment it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

public class AccountFragmentDismissListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public AccountFragmentDismissListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
