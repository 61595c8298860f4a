/*
 * Dialog click handler that logs the user out through the AccountManager singleton whenever it is
 * called, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

public class AccountDialogClickListener implements DialogInterface.OnClickListener {
        public final AccountFragment fragment;

        public AccountDialogClickListener(AccountFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AccountManager.getInstance().logout();
        }
    }
