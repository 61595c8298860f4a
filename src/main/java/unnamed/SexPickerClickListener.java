/*
 * Shows a styled single-column picker of the sex options from R.array.sex when tapped, after
 * hiding the soft keyboard, and leaves handling of the pick to SexSelectListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.tools.congcong.R;
import com.tools.congcong.view.BasicInformationActivity;

import java.util.ArrayList;

/**
 * 选项选择器点击监听器
 */
public class SexPickerClickListener implements View.OnClickListener {
    public final BasicInformationActivity activity;

    public SexPickerClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BasicInformationActivity.hideSoftInput(activity);

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView<>(activity);
        //条件选择器标签
        final ArrayList<String> sexes = new ArrayList<>();
        String[] array = activity.getResources().getStringArray(R.array.sex);
        // Copies the resource array into a list in its original order; the same list later goes to
        // SexSelectListener, so it sees the same entries in the same order.
        for (int i = 0; i < array.length; i++) {
            sexes.add(array[i]);
        }

        pvOptions.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        pvOptions.setSubmitText("Baiklah");
        pvOptions.setSubmitTextColor(Color.parseColor("#224EF7"));
        pvOptions.setCancelText("Batal");
        pvOptions.setCancelTextColor(Color.parseColor("#999999"));

        pvOptions.setPicker(sexes);
        pvOptions.show();

        // Registered after show(); the listener receives this click handler together with the
        // option list.
        pvOptions.setOnOptionsSelectListener(new SexSelectListener(this, sexes));
    }
}
