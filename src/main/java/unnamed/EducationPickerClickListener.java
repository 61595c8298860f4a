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
        final OptionsPickerView<String> parser = new OptionsPickerView<>(activity);
        ArrayList<String> list = new ArrayList<String>();

        String[] character = activity.getResources().getStringArray(R.array.education);

        for (int i = 0; i < character.length; i++) {
            list.add(character[i]);

        }
        parser.setHeadBackgroundColor(Color.parseColor("#ffffff"));
        parser.setSubmitText("Baiklah");
        parser.setSubmitTextColor(Color.parseColor("#224EF7"));
        parser.setCancelText("Batal");
        parser.setCancelTextColor(Color.parseColor("#999999"));
        parser.setPicker(list);
        parser.show();
        parser.setOnOptionsSelectListener(new EducationSelectListener(this, list));

    }

}
