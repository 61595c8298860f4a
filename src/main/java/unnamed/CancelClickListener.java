package unnamed;

import android.view.View;

import com.tools.congcong.account.AddRecordActivity;

public class CancelClickListener implements View.OnClickListener {
    public final AddRecordActivity activity;

    public CancelClickListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Leaves without saving.
        activity.finish();
    }
}
