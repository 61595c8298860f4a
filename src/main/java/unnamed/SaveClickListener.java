package unnamed;

import android.app.Activity;
import android.view.View;

import com.tools.congcong.account.AddRecordActivity;
import com.tools.congcong.account.RecordBean;

/**
 * Stores the typed amount under the category in the editor: a new record is added under today's
 * date, an edited one keeps its date and is updated in place. Without a typed digit it stores nothing.
 */
public class SaveClickListener implements View.OnClickListener {
    public final AddRecordActivity activity;

    public SaveClickListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing typed (the keypad shows 0.00): nothing is saved and the keypad stays.
        if (activity.getAmount().replace(".", "").isEmpty()) {
            return;
        }
        RecordBean record = activity.record;
        record.setAmount(Double.parseDouble(activity.getAmount()));
        record.setCategory(activity.getCategoryEditor().getText().toString());
        record.setType(activity.getRecordType());
        if (activity.isEditing()) {
            AppData.getInstance().recordStore.editRecord(record);
        } else {
            record.setDate(DateUtils.today());
            record.setTimeStamp(System.currentTimeMillis());
            AppData.getInstance().recordStore.addRecord(record);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
