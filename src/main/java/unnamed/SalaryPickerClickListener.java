/*
 * Opens a one-column options picker of monthly income labels read from a string array resource. On
 * a choice, it writes the label into the activity's salary input and stores the chosen index as
 * the salary code. One object is both the click handler and the picker's select listener, so the
 * list filled by a click is the one the later selection indexes into.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.OtherInformationActivity;

import java.util.ArrayList;

/**
 * Monthly income picker; the chosen position is the salary code.
 */
public class SalaryPickerClickListener implements View.OnClickListener, OptionsPickerView.OnOptionsSelectListener {
    public final OtherInformationActivity activity;
    public final ArrayList<String> salaries = new ArrayList<>();

    public SalaryPickerClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OtherInformationActivity.callHideKeyboard(activity);
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(activity);
        // Cleared on every click so that reopening does not append the resource items a second
        // time. Otherwise the picked position would no longer match the label order of the
        // resource array used as the salary code.
        salaries.clear();
        String[] array = activity.getResources().getStringArray(R.array.monthly_income_listvalues);
        for (int i = 0; i < array.length; i++) {
            salaries.add(array[i]);
        }
        pickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        pickerView.setSubmitText("Baiklah");
        pickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        pickerView.setCancelText("Batal");
        pickerView.setCancelTextColor(Color.parseColor("#999999"));
        pickerView.setPicker(salaries);
        pickerView.show();
        pickerView.setOnOptionsSelectListener(this);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        OtherInformationActivity.getSalaryInput(activity).setText(salaries.get(options1));
        OtherInformationActivity.setSalaryCode(activity, options1);
        OtherInformationActivity.getSalaryInput(activity).setTextColor(Color.parseColor("#333333"));
    }
}
