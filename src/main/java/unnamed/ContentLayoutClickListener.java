package unnamed;

import android.view.View;

import com.tools.congcong.view.BasicInformationActivity;

/**
 * A tap on the form background hides the keyboard.
 */
public class ContentLayoutClickListener implements View.OnClickListener {
    public final BasicInformationActivity activity;

    public ContentLayoutClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BasicInformationActivity.hideSoftInput(activity);
    }
}
