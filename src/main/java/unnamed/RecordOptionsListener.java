package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tools.congcong.account.AccountActivity;
import com.tools.congcong.account.AddRecordActivity;
import com.tools.congcong.account.MainFragment;
import com.tools.congcong.account.RecordBean;

/**
 * The long-press options of a record: 0 deletes it and redraws its page, 1 opens it in the keypad
 * for editing (AccountActivity reloads its pages when the keypad returns).
 */
public class RecordOptionsListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;
    public final RecordBean record;

    public RecordOptionsListener(MainFragment fragment, RecordBean record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountActivity activity = AppData.getInstance().activity;
        if (which == 0) {
            AppData.getInstance().recordStore.removeRecord(record.getUuid());
            fragment.refreshRecords();
            activity.updateDisplay();
        } else if (which == 1) {
            Intent intent = new Intent(activity, AddRecordActivity.class);
            intent.putExtra("record", record);
            activity.startActivityForResult(intent, 1);
        }
    }
}
