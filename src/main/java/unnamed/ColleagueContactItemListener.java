package unnamed;

import android.content.Intent;

import com.tools.congcong.adapter.ContectLIstAdapter;
import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.view.ColleagueContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

public class ColleagueContactItemListener implements ContectLIstAdapter.ItemClickListener {
    public final OtherInformationActivity activity;

    public ColleagueContactItemListener(OtherInformationActivity otherInformationActivity) {
        this.activity = otherInformationActivity;
    }

    @Override // com.tools.congcong.adapter.ContectLIstAdapter.ItemClickListener
    public void onItemClick(OtherInforInfo.DataBean.FamilyContactsBean contact, int position) {
        Intent intent = new Intent(this.activity, (Class<?>) ColleagueContectActivity.class);
        // Both extra keys must match what ColleagueContectActivity reads; the position is sent as
        // a String, not an int.
        intent.putExtra("itemColleague", contact);
        intent.putExtra("position_colleague", "" + position);
        // Request code 3 identifies this result when it comes back to the activity.
        this.activity.startActivityForResult(intent, 3);
    }
}
