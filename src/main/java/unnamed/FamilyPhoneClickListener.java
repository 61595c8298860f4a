package unnamed;

import android.view.View;

import com.tools.congcong.view.FamilyContectActivity;

/**
 * A tap on the phone field asks for the contacts permission, then opens the contact picker.
 */
public class FamilyPhoneClickListener implements View.OnClickListener {
    public final FamilyContectActivity activity;

    public FamilyPhoneClickListener(FamilyContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FamilyContectActivity.callRequestContactsPermission(activity);
    }
}
