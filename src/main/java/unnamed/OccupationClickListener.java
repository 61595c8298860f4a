/*
 * On click, fills a picker with the occupations from resources and shows it; on a selection,
 * writes the chosen name into BasicInformationActivity's occupation field, stores the position as
 * the code and darkens the text. The same listener object receives the picker's selection, so the
 * list filled in onClick is the one read back there.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.BasicInformationActivity;

import java.util.ArrayList;

/**
 * Occupation picker; the chosen position is the occupation code.
 */
public class OccupationClickListener implements View.OnClickListener, OptionsPickerView.OnOptionsSelectListener {
    public final BasicInformationActivity activity;
    /**
     * Index i matches entry i of R.array.occupation, which makes a picker position usable as the
     * code.
     */
    public final ArrayList<String> occupations = new ArrayList<>();

    public OccupationClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BasicInformationActivity.hideSoftInput(activity);
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(activity);
        // Cleared first so that repeated clicks do not append the array a second time.
        occupations.clear();
        String[] array = activity.getResources().getStringArray(R.array.occupation);
        for (int i = 0; i < array.length; i++) {
            occupations.add(array[i]);
        }
        pickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        pickerView.setSubmitText("Baiklah");
        pickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        pickerView.setCancelText("Batal");
        pickerView.setCancelTextColor(Color.parseColor("#999999"));
        pickerView.setPicker(occupations);
        pickerView.show();
        pickerView.setOnOptionsSelectListener(this);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // options1 indexes occupations, the list handed to setPicker.
        BasicInformationActivity.getOccupationInput(activity).setText(occupations.get(options1));
        BasicInformationActivity.setOccupationCode(activity, options1);
        BasicInformationActivity.getOccupationInput(activity).setTextColor(Color.parseColor("#333333"));
    }
}
