/*
 * Binds one RecordBean to a row view once, at construction. It looks up the three text views and
 * fills them, and keeps them for later use.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tools.congcong.account.R;
import com.tools.congcong.account.RecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the record list: category, time of entry and amount.
 */
public class RecordViewHolder {
    public TextView categoryText;
    public TextView timeText;
    public TextView amountText;

    public RecordViewHolder(View itemView, RecordBean record) {
        categoryText = (TextView) itemView.findViewById(R.id.text_category);
        timeText = (TextView) itemView.findViewById(R.id.text_time);
        amountText = (TextView) itemView.findViewById(R.id.text_record_amount);
        categoryText.setText(record.getCategory());
        // getTimeStamp is read as epoch milliseconds and shown only as a 24-hour hour and minute,
        // with no date.
        timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(record.getTimeStamp())));
        // Locale.US keeps a dot as the decimal separator whatever the device language, so 12.5
        // shows as 12.50 and 3 as 3.00.
        amountText.setText(String.format(Locale.US, "%.2f", record.getAmount()));
    }
}
