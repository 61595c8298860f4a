/*
 * Keeps OtherInformationActivity's submit button enabled only while all six text fields are
 * non-empty and each of the three contact lists holds at least one entry. The whole form is
 * checked again after every text change the watcher is attached to, so one instance can serve
 * several fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tools.congcong.view.OtherInformationActivity;

public class OtherInfoFormWatcher implements TextWatcher {
    public final OtherInformationActivity activity;

    public OtherInfoFormWatcher(OtherInformationActivity activity) {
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
        // A single empty field or list disables the button: with every text filled in but the
        // colleague list empty, the button stays off.
        if (OtherInformationActivity.getPurposeInput(this.activity).getText().length() <= 0 || OtherInformationActivity.getCompanyNameInput(this.activity).getText().length() <= 0 || OtherInformationActivity.getCompanyPhoneInput(this.activity).getText().length() <= 0 || OtherInformationActivity.getAddressInput(this.activity).getText().length() <= 0 || OtherInformationActivity.getSalaryInput(this.activity).getText().length() <= 0 || OtherInformationActivity.getPaydayInput(this.activity).getText().length() <= 0 || OtherInformationActivity.getFamilyContacts(this.activity).size() <= 0 || OtherInformationActivity.getFriendContacts(this.activity).size() <= 0 || OtherInformationActivity.getColleagueContacts(this.activity).size() <= 0) {
            OtherInformationActivity.getSubmitButton(this.activity).setEnabled(false);
        } else {
            OtherInformationActivity.getSubmitButton(this.activity).setEnabled(true);
        }
    }
}
