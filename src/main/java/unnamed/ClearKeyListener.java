package unnamed;

import android.view.View;

import com.tools.congcong.account.AddRecordActivity;

public class ClearKeyListener implements View.OnClickListener {
    public final AddRecordActivity activity;

    public ClearKeyListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Empties the typed amount, which then shows as 0.00.
        activity.setAmount("");
        activity.refreshAmountText();
    }
}
