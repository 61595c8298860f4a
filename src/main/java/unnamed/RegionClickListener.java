/*
 * Hides the keyboard, then shows the shared area picker of BasicInformationActivity, restoring the
 * last chosen indexes first.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.BasicInformationActivity;

/**
 * Opens the province-city-district picker, on the entries chosen last if there are any.
 */
public class RegionClickListener implements View.OnClickListener {
    public final BasicInformationActivity activity;

    public RegionClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Done first so the keyboard does not cover the picker.
        BasicInformationActivity.hideSoftInput(activity);
        // Null means nothing has been chosen yet. setSelect is then skipped and the picker opens
        // on its own default position.
        if (BasicInformationActivity.getAreaIndexes(activity) != null) {
            BasicInformationActivity.getAreaPicker(activity).setSelect(BasicInformationActivity.getAreaIndexes(activity));
        }
        BasicInformationActivity.getAreaPicker(activity).show();
    }
}
