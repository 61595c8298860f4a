/*
 * Writes the chosen label into the friend contact screen's relation field and stores the raw list
 * position with no offset, unlike the family screen's +8 codes.
 */
package unnamed;

import android.graphics.Color;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.view.FriendContectActivity;

import java.util.ArrayList;

/**
 * Picker result of the friend contact screen; the list position is stored as the contact's gender.
 */
public class RelationSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    public final ShowPickerClickListener owner;
    /**
     * Must be the same list that was handed to the picker, so that options1 indexes the label the
     * user saw.
     */
    public final ArrayList<String> items;

    public RelationSelectListener(ShowPickerClickListener owner, ArrayList<String> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        FriendContectActivity.getRelationInput(owner.activity).setText(items.get(options1));
        FriendContectActivity.setRelationIndex(owner.activity, options1);
        FriendContectActivity.getRelationInput(owner.activity).setTextColor(Color.parseColor("#333333"));
    }
}
