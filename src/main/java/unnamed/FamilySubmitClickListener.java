package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.view.FamilyContectActivity;

/**
 * Returns the family contact to OtherInformationActivity with result code 4.
 */
public class FamilySubmitClickListener implements View.OnClickListener {
    public final FamilyContectActivity activity;

    public FamilySubmitClickListener(FamilyContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = FamilyContectActivity.getNameInput(activity).getText().toString();
        String phone = FamilyContectActivity.getPhoneInput(activity).getText().toString();
        // Same condition as the form watchers: all four fields filled in.
        if (name.isEmpty() || phone.isEmpty()
                || FamilyContectActivity.getGenderText(activity).getText().length() == 0
                || FamilyContectActivity.getRelationText(activity).getText().length() == 0) {
            return;
        }
        if (FamilyContectActivity.containsSixRepeatedDigits(phone)) {
            ToastQueue.enqueueMessage("Nomor telepon tidak valid");
            return;
        }
        OtherInforInfo.DataBean.FamilyContactsBean contact = FamilyContectActivity.getContact(activity);
        contact.setName(name);
        contact.setPhoneNo(phone);
        if ("-1".equals(FamilyContectActivity.getPosition(activity))) {
            // For a new contact the picked codes are taken from the fields. An edited contact
            // already holds them.
            contact.setGender(FamilyContectActivity.getSelectedGender(activity));
            contact.setRelation(FamilyContectActivity.getSelectedRelation(activity));
        }
        Intent intent = new Intent();
        intent.putExtra("contect", contact);
        intent.putExtra("position_family", FamilyContectActivity.getPosition(activity));
        activity.setResult(4, intent);
        activity.finish();
    }
}
