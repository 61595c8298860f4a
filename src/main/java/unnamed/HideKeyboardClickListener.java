/*
 * Hands each click to the static callHideKeyboard of the activity it was built with; which view
 * was clicked does not matter.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.OtherInformationActivity;

/**
 * A tap on the form background hides the keyboard.
 */
public class HideKeyboardClickListener implements View.OnClickListener {
    public final OtherInformationActivity activity;

    public HideKeyboardClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OtherInformationActivity.callHideKeyboard(activity);
    }
}
