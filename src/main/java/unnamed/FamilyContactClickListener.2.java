package unnamed;

import android.content.Intent;

import com.tools.congcong.adapter.ContectLIstAdapter;
import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.view.FriendContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

public class FamilyContactClickListener implements ContectLIstAdapter.ItemClickListener {

    public final OtherInformationActivity activity;

    public FamilyContactClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(OtherInforInfo.DataBean.FamilyContactsBean mContacts,
                  int pos) {
        // Starts FriendContectActivity with the contact and its position as a string. Request code
        // 2 identifies the reply in onActivityResult.
        Intent intent = new Intent(activity, FriendContectActivity.class);
        intent.putExtra("itemFriend",mContacts);
        intent.putExtra("position_friend",""+pos);
        activity.startActivityForResult(intent,2);
    }
}
