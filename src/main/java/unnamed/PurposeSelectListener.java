/*
 * Applies a picker choice to the other-information screen. The chosen label goes into the purpose
 * input, its position becomes the purpose code, and the text color changes.
 */
package unnamed;

import android.graphics.Color;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.view.OtherInformationActivity;

import java.util.ArrayList;

public class PurposeSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    public final ArrayList options;

    public final PurposePickerClickListener owner;

    public PurposeSelectListener(PurposePickerClickListener owner, ArrayList options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int optionsPosition, int option2, int option3) {

        OtherInformationActivity.getPurposeInput(owner.activity).setText((CharSequence) options.get(optionsPosition));
        // The code is the zero-based position, so the third entry stores 2. The second and third
        // wheel positions are ignored.
        OtherInformationActivity.setPurposeCode(owner.activity, optionsPosition);
        OtherInformationActivity.getPurposeInput(owner.activity).setTextColor(Color.parseColor("#333333"));

    }
}
