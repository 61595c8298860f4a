/*
 * Gates the submit view on three contact inputs. After any edit it makes the view clickable with
 * the active background only when the gender, name and phone fields are all non-empty; otherwise
 * it becomes unclickable with the inactive background. The changed text passed in is ignored, and
 * all three fields are read afresh each time, so one watcher gives the same answer whichever field
 * changed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;
import com.tools.congcong.view.ColleagueContectActivity;

// Enables the submit button only while all three inputs are filled in
public class ColleagueTextWatcher implements TextWatcher {
    public final ColleagueContectActivity activity;

    public ColleagueTextWatcher(ColleagueContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying any one field, for example the phone down to length 0, fails this test and
        // takes the disabled branch.
        if (ColleagueContectActivity.getGenderEdit(activity).getText().length() > 0 && ColleagueContectActivity.getNameEdit(activity).getText().length() > 0 && ColleagueContectActivity.getPhoneEdit(activity).getText().length() > 0) {
            ColleagueContectActivity.getSubmitView(activity).setClickable(true);
            // enabled button background
            ColleagueContectActivity.getSubmitView(activity).setBackgroundResource(R.drawable.btn_submit_active);
        } else {
            // Clickability is what blocks taps, while the background only shows the state to the
            // user.
            ColleagueContectActivity.getSubmitView(activity).setClickable(false);
            // disabled button background
            ColleagueContectActivity.getSubmitView(activity).setBackgroundResource(R.drawable.btn_submit_inactive);
        }
    }
}
