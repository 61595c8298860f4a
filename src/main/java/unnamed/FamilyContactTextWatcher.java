/*
 * Turns the family contact form's submit button on only while all four fields hold text: gender,
 * relation, name and phone. It reads the fields through the activity's static accessors.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.R;
import com.tools.congcong.view.FamilyContectActivity;

public class FamilyContactTextWatcher implements TextWatcher {
    public final FamilyContectActivity activity;

    public FamilyContactTextWatcher(FamilyContectActivity activity) {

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
        // Every edit checks all four fields, not just the edited one. For example, clearing the
        // phone field disables the button even if the other three are filled.
        if (FamilyContectActivity.getGenderText(activity).getText().length() > 0 &&
                FamilyContectActivity.getRelationText(activity).getText().length() > 0 &&
                FamilyContectActivity.getNameInput(activity).getText().length() > 0 &&
                FamilyContectActivity.getPhoneInput(activity).getText().length() > 0) {
            // Clickability and background change together, so the look always matches whether the
            // button responds.
            FamilyContectActivity.getSubmitButton(activity).setClickable(true);
            FamilyContectActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btn_submit_active);
        } else {
            FamilyContectActivity.getSubmitButton(activity).setClickable(false);
            FamilyContectActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btn_submit_inactive);
        }
    }
}
