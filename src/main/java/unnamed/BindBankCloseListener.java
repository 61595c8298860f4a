/*
 * Click handler that closes the bank-binding screen by finishing the activity it was given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.BindBankActivity;

public class BindBankCloseListener implements View.OnClickListener {
    public final BindBankActivity activity;

    public BindBankCloseListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
