/*
 * Click handler for an account fragment that opens the clear-data dialog only when
 * AccountFragment.isDebuggable reports true for the fragment's context; otherwise the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;

public class AccountAvatarClickListener implements View.OnClickListener {

    public final AccountFragment fragment;

    public AccountAvatarClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AccountFragment.isDebuggable(fragment.getContext())) {
            AccountFragment.openClearDataDialog(fragment);
        }
    }
}
