/*
 * Click handling for two screens, picked by the constructor. Built with a FamilyContectActivity,
 * it is a view click listener that hides the soft keyboard and shows an options picker filled from
 * the user_sex array, with SexSelectListener receiving the choice. Built with an
 * OtherInformationActivity, it is a list item listener that opens FriendContectActivity for the
 * tapped contact. Each constructor sets the other activity field to null, so onClick needs the
 * first constructor and onItemClick the second.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.adapter.ContectLIstAdapter;
import com.tools.congcong.network.bean.OtherInforInfo;
import com.tools.congcong.view.FamilyContectActivity;
import com.tools.congcong.view.FriendContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

import java.util.ArrayList;

public class FamilyContactClickListener implements View.OnClickListener, ContectLIstAdapter.ItemClickListener {
    public final FamilyContectActivity activity;
    public final OtherInformationActivity otherActivity;

    public FamilyContactClickListener(FamilyContectActivity familyContectActivity) {
        this.activity = familyContectActivity;
        this.otherActivity = null;
    }

    public FamilyContactClickListener(OtherInformationActivity activity) {
        this.activity = null;
        this.otherActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FamilyContectActivity.hideSoftInputFor(this.activity);
        OptionsPickerView optionsPickerView = new OptionsPickerView(this.activity);
        // Copies the user_sex resource array into a list, because setPicker takes a list.
        ArrayList arrayList = new ArrayList();
        String[] stringArray = this.activity.getResources().getStringArray(R.array.user_sex);
        for (int i = 0; i < stringArray.length; i++) {
            arrayList.add(stringArray[i]);
        }
        optionsPickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        // Labels and colours are fixed here; only the options themselves come from resources.
        optionsPickerView.setSubmitText("Baiklah");
        optionsPickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        optionsPickerView.setCancelText("Batal");
        optionsPickerView.setCancelTextColor(Color.parseColor("#999999"));
        optionsPickerView.setPicker(arrayList);
        optionsPickerView.show();
        // The select listener is set after show() and is given this object and the very list shown
        // in the picker.
        optionsPickerView.setOnOptionsSelectListener(new SexSelectListener(this, arrayList));
    }

    @Override
    public void onItemClick(OtherInforInfo.DataBean.FamilyContactsBean contact,
                  int position) {
        Intent intent = new Intent(otherActivity, FriendContectActivity.class);
        intent.putExtra("itemFriend",contact);
        // The position travels as a String built by concatenation, e.g. 3 becomes "3", so the
        // receiving screen must read it with getStringExtra, not getIntExtra.
        intent.putExtra("position_friend",""+position);
        // When FriendContectActivity finishes, OtherInformationActivity's onActivityResult sees
        // request code 2 for this launch.
        otherActivity.startActivityForResult(intent,2);
    }
}
