package unnamed;

import android.view.View;

import com.tools.congcong.view.FamilyContectActivity;

/**
 * A tap on the phone field asks for the contacts permission, then opens the contact picker.
 */
public class PhoneClickListener2 implements View.OnClickListener {
    public final FamilyContectActivity activity;

    public PhoneClickListener2(FamilyContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FamilyContectActivity.callRequestContactsPermission(activity);
    }
}
