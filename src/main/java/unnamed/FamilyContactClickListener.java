package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.FamilyContectActivity;

import java.util.ArrayList;

public class FamilyContactClickListener implements View.OnClickListener {
    public final FamilyContectActivity activity;

    public FamilyContactClickListener(FamilyContectActivity familyContectActivity) {
        this.activity = familyContectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Hides the keyboard first so it does not cover the picker.
        FamilyContectActivity.hideSoftInputFor(this.activity);
        OptionsPickerView optionsPickerView = new OptionsPickerView(this.activity);
        // Copies the id_card_type_id resource array into a list, because setPicker takes a list.
        ArrayList arrayList = new ArrayList();
        String[] stringArray = this.activity.getResources().getStringArray(R.array.id_card_type_id);
        for (int i2 = 0; i2 < stringArray.length; i2++) {
            arrayList.add(stringArray[i2]);
        }
        optionsPickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        // Button labels and colours are fixed literals here, not resources.
        optionsPickerView.setSubmitText("Baiklah");
        optionsPickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        optionsPickerView.setCancelText("Batal");
        optionsPickerView.setCancelTextColor(Color.parseColor("#999999"));
        optionsPickerView.setPicker(arrayList);
        optionsPickerView.show();
        // Set after show(); the select listener gets the same list the picker was filled with.
        optionsPickerView.setOnOptionsSelectListener(new PickerOptionSelectListener(this, arrayList));
    }
}
