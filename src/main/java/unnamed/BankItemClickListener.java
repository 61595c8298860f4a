package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tools.congcong.adapter.ItemAdapter;
import com.tools.congcong.view.SearchBankActivity;

/**
 * Returns the chosen bank's code and name to BindBankActivity and closes the bank list.
 */
public class BankItemClickListener implements ItemAdapter.OnItemClickListener {
    public final SearchBankActivity activity;

    public BankItemClickListener(SearchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String code, String name) {
        Intent data = new Intent();
        data.putExtra("bankCode", code);
        data.putExtra("bankName", name);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
