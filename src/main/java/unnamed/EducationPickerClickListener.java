/*
 * Education field tap: hides the soft keyboard, fills a one-column options picker from the
 * education string array, styles its header buttons and shows it. The same list goes to
 * EducationSelectListener, so the picked position indexes the entries that were displayed.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.BasicInformationActivity;

import java.util.ArrayList;

public class EducationPickerClickListener implements View.OnClickListener {

    public final BasicInformationActivity activity;

    public EducationPickerClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        BasicInformationActivity.hideSoftInput(activity);
        final OptionsPickerView<String> pickerView = new OptionsPickerView<>(activity);
        ArrayList<String> list = new ArrayList<String>();

        String[] educations = activity.getResources().getStringArray(R.array.education);

        for (int i = 0; i < educations.length; i++) {
            list.add(educations[i]);

        }
        pickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        pickerView.setSubmitText("Baiklah");
        pickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        pickerView.setCancelText("Batal");
        pickerView.setCancelTextColor(Color.parseColor("#999999"));
        // Keep this list in the order of the string array, because the position chosen here is
        // later stored as the education code.
        pickerView.setPicker(list);
        pickerView.show();
        // Attached after show; this works because a selection only arrives later, when the user
        // confirms.
        pickerView.setOnOptionsSelectListener(new EducationSelectListener(this, list));

    }

}
