package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.account.AccountActivity;
import com.tools.congcong.account.AddRecordActivity;

/**
 * Opens the keypad for a new record; AccountActivity reloads its pages when it returns.
 */
public class AddRecordClickListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AddRecordClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AddRecordActivity.class), 1);
    }
}
