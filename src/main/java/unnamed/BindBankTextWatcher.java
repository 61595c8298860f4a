/*
 * Enables the bind-bank submit view only when the holder name, account number and bank name fields
 * are all non-empty and the activity reports contacts as synced.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.view.BindBankActivity;

public class BindBankTextWatcher implements TextWatcher {

    public final BindBankActivity activity;

    public BindBankTextWatcher(BindBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are rechecked no matter which one changed, so one watcher instance can
        // serve every field; any empty field, or unsynced contacts, disables the view.
        if (BindBankActivity.getHolderNameEdit(activity).getText().length() > 0
                && BindBankActivity.getAccountNumberEdit(activity).getText().length() > 0
                && BindBankActivity.getBankNameEdit(activity).getText().length() > 0
                && BindBankActivity.isContactsSynced(activity)) {
            BindBankActivity.getSubmitView(activity).setEnabled(true);
        } else {
            BindBankActivity.getSubmitView(activity).setEnabled(false);
        }
    }
}
