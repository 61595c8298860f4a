/*
 * Opens SearchBankActivity for a result with request code 1, so the bank activity's
 * onActivityResult must match that code to receive the reply.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.BindBankActivity;
import com.tools.congcong.view.SearchBankActivity;

public class SearchBankClickListener implements View.OnClickListener {
    public final BindBankActivity activity;

    public SearchBankClickListener(BindBankActivity bindBankActivity) {
        this.activity = bindBankActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchBankActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
