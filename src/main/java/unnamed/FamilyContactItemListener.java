/*
 * Turns a tap on a family-contact row into a launch of the contact editor, passing it the tapped
 * contact and its position and waiting for a result.
 */
package unnamed;

import android.content.Intent;

import com.tools.congcong.adapter.ContectLIstAdapter;
import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.view.FamilyContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

public class FamilyContactItemListener implements ContectLIstAdapter.ItemClickListener {
    public final OtherInformationActivity activity;

    public FamilyContactItemListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(OtherInforInfo.DataBean.FamilyContactsBean familyContact, int position) {
        Intent familyIntent = new Intent(activity, FamilyContectActivity.class);
        familyIntent.putExtra("itemFamily", familyContact);
        familyIntent.putExtra("position_family",""+position);
        // Request code 1 is the value the owning activity gets back with the result. The position
        // travels as a string extra, not an int.
        activity.startActivityForResult(familyIntent, 1);
    }
}
