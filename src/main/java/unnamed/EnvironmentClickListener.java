package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Environment row of the account tab: like the avatar's long click, it opens the environment
 * dialog only in a debuggable build.
 */
public class EnvironmentClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public EnvironmentClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AccountFragment.isDebuggable(fragment.getContext())) {
            fragment.showEnvironmentDialog();
        }
    }
}
