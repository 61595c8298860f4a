package unnamed;

import android.view.View;

import com.tools.congcong.account.AddRecordActivity;

public class DeleteKeyListener implements View.OnClickListener {
    public final AddRecordActivity activity;

    public DeleteKeyListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Removes the last typed character, if any.
        String amount = activity.getAmount();
        if (amount.length() > 0) {
            activity.setAmount(amount.substring(0, amount.length() - 1));
        }
        activity.refreshAmountText();
    }
}
