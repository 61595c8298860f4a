/*
 * On click, hides the keyboard and shows an options picker filled from the purpose string array,
 * with a white header and custom submit and cancel text. A PurposeSelectListener given the same
 * list writes back the choice.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.OtherInformationActivity;

import java.util.ArrayList;

public class PurposePickerClickListener implements View.OnClickListener {
    public final OtherInformationActivity activity;

    public PurposePickerClickListener(OtherInformationActivity otherInformationActivity) {
        this.activity = otherInformationActivity;
    }

    @Override
    public void onClick(View view) {
        OtherInformationActivity.callHideKeyboard(activity);
        final OptionsPickerView pickerView = new OptionsPickerView(activity);

        // The list is copied from the resource array in order, so a picker position equals both
        // the array index and the list index that PurposeSelectListener reads.
        final ArrayList purpose = new ArrayList();
        String[] purposes = activity.getResources().getStringArray(R.array.purpose);
        for (int i = 0; i < purposes.length; i++) {
            purpose.add(purposes[i]);
        }

        pickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        pickerView.setSubmitText("Baiklah");
        pickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        pickerView.setCancelText("Batal");
        pickerView.setCancelTextColor(Color.parseColor("#999999"));
        //设置数据
        pickerView.setPicker(purpose);

        pickerView.show();


        pickerView.setOnOptionsSelectListener(new PurposeSelectListener(this, purpose));

    }
}
