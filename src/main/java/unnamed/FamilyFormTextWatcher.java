/*
 * Text watcher that makes the family contact form's submit button clickable once the gender,
 * relation, name and phone fields all hold text, and disables it otherwise. After every edit it
 * reads all four fields through static accessors on the activity, so the result reflects the whole
 * form and not just the field being typed in.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;
import com.tools.congcong.view.FamilyContectActivity;

public class FamilyFormTextWatcher implements TextWatcher {
    public final FamilyContectActivity activity;

    public FamilyFormTextWatcher(FamilyContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // All four lengths must be above zero; emptying any one field greys the button out again.
        if(FamilyContectActivity.getGenderText(activity).getText().length()>0&&FamilyContectActivity.getRelationText(activity).getText().length()>0&& FamilyContectActivity.getNameInput(activity).getText().length()>0&& FamilyContectActivity.getPhoneInput(activity).getText().length()>0)
        {
            // Clickability and background are changed together, so the button's look matches
            // whether it responds.
            FamilyContectActivity.getSubmitButton(activity).setClickable(true);
            FamilyContectActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.big_gradient_bg_btn);
        }
        else
        {
            FamilyContectActivity.getSubmitButton(activity).setClickable(false);
            FamilyContectActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.big_btn_bg_btn_grey);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
