/*
 * Writes the picked education into the form: the chosen entry's text goes into the field, and its
 * list position is stored on the activity as the code.
 */
package unnamed;

import android.graphics.Color;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.view.BasicInformationActivity;

import java.util.ArrayList;

/**
 * Education picker result: the list position is the education code.
 */
public class EducationSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    public final EducationPickerClickListener owner;
    public final ArrayList<String> options;

    public EducationSelectListener(EducationPickerClickListener owner, ArrayList<String> options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // Only the first column is used; option2 and options3 are ignored for this one-column
        // picker.
        BasicInformationActivity.getEducationInput(owner.activity).setText(options.get(options1));
        BasicInformationActivity.setEducationCode(owner.activity, options1);
        // Switches the field to the darker #333333 text once a value is set.
        BasicInformationActivity.getEducationInput(owner.activity).setTextColor(Color.parseColor("#333333"));
    }
}
