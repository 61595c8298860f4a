package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.view.FriendContectActivity;

/**
 * Returns the friend contact to OtherInformationActivity with result code 5.
 */
public class FriendContactSaveListener implements View.OnClickListener {
    public final FriendContectActivity activity;

    public FriendContactSaveListener(FriendContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = FriendContectActivity.getNameInput(activity).getText().toString();
        String phone = FriendContectActivity.getPhoneInput(activity).getText().toString();
        // Same condition as the form watcher: all three fields filled in.
        if (name.isEmpty() || phone.isEmpty() || FriendContectActivity.getRelationInput(activity).getText().length() == 0) {
            return;
        }
        Integer gender = FriendContectActivity.getRelationIndex(activity);
        if (gender == null) {
            // An edited contact keeps its stored gender until another one is picked.
            gender = ((OtherInforInfo.DataBean.FamilyContactsBean) activity.getIntent().getSerializableExtra("itemFriend")).getGender();
        }
        OtherInforInfo.DataBean.FamilyContactsBean contact = FriendContectActivity.getContact(activity);
        contact.setName(name);
        contact.setPhoneNo(phone);
        contact.setGender(gender);
        Intent intent = new Intent();
        intent.putExtra("contect", contact);
        intent.putExtra("position_friend", FriendContectActivity.getPosition(activity));
        activity.setResult(5, intent);
        activity.finish();
    }
}
