/*
 * Serves as both the click handler and the picker's result listener for the relation field. Each
 * click rebuilds the relations list from R.array.user_relationship and opens a new picker over it.
 * The selection then writes the label and the offset code back into the activity.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.FamilyContectActivity;

import java.util.ArrayList;

/**
 * Relation picker of the family contact screen. Relation codes begin at 8, so the chosen position
 * plus 8 is the code.
 */
public class RelationClickListener implements View.OnClickListener, OptionsPickerView.OnOptionsSelectListener {
    public final FamilyContectActivity activity;
    /**
     * Shared by onClick and onOptionsSelect, so a selected position indexes the same list that the
     * picker showed.
     */
    public final ArrayList<String> relations = new ArrayList<>();

    public RelationClickListener(FamilyContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FamilyContectActivity.hideSoftInputFor(activity);
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(activity);
        // Cleared before refilling so that repeated clicks do not append the labels again and
        // shift nothing past the array length.
        relations.clear();
        String[] array = activity.getResources().getStringArray(R.array.user_relationship);
        for (int i = 0; i < array.length; i++) {
            relations.add(array[i]);
        }
        pickerView.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        pickerView.setSubmitText("Baiklah");
        pickerView.setSubmitTextColor(Color.parseColor("#224EF7"));
        pickerView.setCancelText("Batal");
        pickerView.setCancelTextColor(Color.parseColor("#999999"));
        pickerView.setPicker(relations);
        pickerView.show();
        pickerView.setOnOptionsSelectListener(this);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // Position 0 gives code 8 and position 2 gives code 10. The same code goes both to the
        // activity's selected relation and to its contact object.
        FamilyContectActivity.getRelationText(activity).setText(relations.get(options1));
        FamilyContectActivity.setSelectedRelation(activity, options1 + 8);
        FamilyContectActivity.getContact(activity).setRelation(options1 + 8);
    }
}
