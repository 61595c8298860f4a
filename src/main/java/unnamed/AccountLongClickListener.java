/*
 * Long-press handler for an account fragment that shows the environment dialog only when
 * AccountFragment.isDebuggable is true for the fragment's context.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;

public class AccountLongClickListener implements View.OnLongClickListener {

    public final AccountFragment fragment;

    public AccountLongClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (AccountFragment.isDebuggable(fragment.getContext())) {
            fragment.showEnvironmentDialog();
        }
        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // when the finger lifts.
        return false;
    }
}
