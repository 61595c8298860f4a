/*
 * On click, hides the keyboard and then opens an options picker filled with the entries of the sex
 * string array, with a white header and fixed button labels and colours. The user's choice is
 * handled by a RelationSelectListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.FriendContectActivity;

import java.util.ArrayList;

public class ShowPickerClickListener implements View.OnClickListener {

    public final FriendContectActivity activity;

    public ShowPickerClickListener(FriendContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        FriendContectActivity.hideKeyboardFor(activity);

        OptionsPickerView pickerOption = new OptionsPickerView(activity);

        // This list is handed both to the picker and to the selection listener, so a selected
        // position indexes the same strings that were shown.
        final ArrayList<String> items = new ArrayList<>();

        String[] array = activity.getResources().getStringArray(R.array.sex);

        for (int i = 0; i < array.length; ++i) {
            items.add(array[i]);
        }

        //设置选项上面的背景颜色
        pickerOption.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        // The button labels are literal strings, unlike the items, which come from resources.
        pickerOption.setSubmitText("Baiklah");
        pickerOption.setSubmitTextColor(Color.parseColor("#224EF7"));
        pickerOption.setCancelText("Batal");
        pickerOption.setCancelTextColor(Color.parseColor("#999999"));

        pickerOption.setPicker(items);

        pickerOption.show();

        // The listener receives this click listener and the item list, which is how it reaches the
        // activity and the chosen text.
        pickerOption.setOnOptionsSelectListener(new RelationSelectListener(this, items));
    }
}
