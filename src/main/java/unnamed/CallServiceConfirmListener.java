package unnamed;

import android.content.DialogInterface;

import com.tools.congcong.fragment.AccountFragment;

/**
 * Confirm button of the service dialog: opens the dialer with the number.
 */
public class CallServiceConfirmListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;
    public final String phoneNum;

    public CallServiceConfirmListener(AccountFragment fragment, String phoneNum) {
        this.fragment = fragment;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dialPhone(phoneNum);
    }
}
