package unnamed;

import android.view.View;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Clear-data row of the account tab: asks for confirmation first.
 */
public class ClearDataClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public ClearDataClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountFragment.openClearDataDialog(fragment);
    }
}
