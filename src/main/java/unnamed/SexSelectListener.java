/*
 * Picker select listener shared by two forms. The constructor used decides the target, since
 * exactly one owner field is set and the other is null. The chosen index picks the label from the
 * list shown in the picker and is also stored as the code.
 */
package unnamed;

import android.graphics.Color;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.view.BasicInformationActivity;
import com.tools.congcong.view.FamilyContectActivity;

import java.util.ArrayList;

/**
 * Gender picker result, for the basic information form (sex code) or the family contact form
 * (contact gender). The list position is the code.
 */
public class SexSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    public final SexPickerClickListener sexOwner;
    public final FamilyContactClickListener familyOwner;
    /**
     * A raw list, so items are cast to CharSequence when read. It must be the list handed to the
     * picker so that positions line up.
     */
    public final ArrayList options;

    public SexSelectListener(SexPickerClickListener owner, ArrayList options) {
        this.sexOwner = owner;
        this.familyOwner = null;
        this.options = options;
    }

    public SexSelectListener(FamilyContactClickListener owner, ArrayList options) {
        this.sexOwner = null;
        this.familyOwner = owner;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        if (sexOwner != null) {
            BasicInformationActivity.getSexInput(sexOwner.activity).setText((CharSequence) options.get(options1));
            BasicInformationActivity.setSexCode(sexOwner.activity, options1);
            BasicInformationActivity.getSexInput(sexOwner.activity).setTextColor(Color.parseColor("#333333"));
        } else {
            FamilyContectActivity.getGenderText(familyOwner.activity).setText((CharSequence) options.get(options1));
            FamilyContectActivity.setSelectedGender(familyOwner.activity, options1);
            FamilyContectActivity.getContact(familyOwner.activity).setGender(options1);
        }
    }
}
