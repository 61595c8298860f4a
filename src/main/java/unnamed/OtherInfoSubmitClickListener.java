/*
 * On click, gathers the company form of OtherInformationActivity and hands it to a new
 * OrderInfoSubmitter built on that activity.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.OtherInformationActivity;

/**
 * Sends the company details and the three contact lists.
 */
public class OtherInfoSubmitClickListener implements View.OnClickListener {
    public final OtherInformationActivity activity;

    public OtherInfoSubmitClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Arguments go in a fixed order: company name and phone, province, city and district
        // names, street address, purpose code, salary code, payday text, then the family, friend
        // and colleague lists. Texts are read at click time, while the place names, codes and
        // lists come from state the activity already holds.
        new OrderInfoSubmitter(activity).submitOrderInfo(
                OtherInformationActivity.getCompanyNameInput(activity).getText().toString(),
                OtherInformationActivity.getCompanyPhoneInput(activity).getText().toString(),
                OtherInformationActivity.getProvinceName(activity),
                OtherInformationActivity.getCityName(activity),
                OtherInformationActivity.getDistrictName(activity),
                OtherInformationActivity.getAddressInput(activity).getText().toString(),
                OtherInformationActivity.getPurposeCode(activity),
                OtherInformationActivity.getSalaryCode(activity),
                OtherInformationActivity.getPaydayInput(activity).getText().toString(),
                OtherInformationActivity.getFamilyContacts(activity),
                OtherInformationActivity.getFriendContacts(activity),
                OtherInformationActivity.getColleagueContacts(activity));
    }
}
