/*
 * Re-evaluates after each text edit whether the activity's submit button may be enabled; the two
 * earlier TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.view.OtherInformationActivity;

/**
 * 表单文本输入监听器
 */
public class FormTextWatcher implements TextWatcher {
    public final OtherInformationActivity activity;

    public FormTextWatcher(OtherInformationActivity activity) {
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
        // 所有输入项均已填写且联系人均已选择时才允许提交
        if (OtherInformationActivity.getPurposeInput(activity).getText().length() > 0
                && OtherInformationActivity.getCompanyNameInput(activity).getText().length() > 0
                && OtherInformationActivity.getCompanyPhoneInput(activity).getText().length() > 0
                && OtherInformationActivity.getAddressInput(activity).getText().length() > 0
                && OtherInformationActivity.getSalaryInput(activity).getText().length() > 0
                && OtherInformationActivity.getPaydayInput(activity).getText().length() > 0
                && OtherInformationActivity.getFamilyContacts(activity).size() > 0
                && OtherInformationActivity.getFriendContacts(activity).size() > 0
                && OtherInformationActivity.getColleagueContacts(activity).size() > 0
        ) {
            // Reached only when all six text fields hold at least one character, whitespace
            // included, and each of the three contact lists is non-empty; a single empty item
            // falls to the else branch.
            OtherInformationActivity.getSubmitButton(activity).setEnabled(true);
        } else {
            // Disabling here also re-locks the button when a field is cleared after it was
            // enabled.
            OtherInformationActivity.getSubmitButton(activity).setEnabled(false);
        }
    }
}
