/*
 * Click handler that appends a decimal point to an AddRecordActivity's amount only if the amount
 * has no point yet, so repeated clicks add just one.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.account.AddRecordActivity;

public class DecimalPointClickListener implements View.OnClickListener {

    public final AddRecordActivity activity;

    public DecimalPointClickListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AddRecordActivity.getAmount(activity).contains(".")) {
            AddRecordActivity.setAmount(activity, AddRecordActivity.getAmount(activity) + ".");
        }
    }

}
