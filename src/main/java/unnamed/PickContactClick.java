package unnamed;

import android.view.View;

import com.tools.congcong.view.FriendContectActivity;

/**
 * A tap on the phone field or its icon asks for the contacts permission, then opens the contact
 * picker.
 */
public class PickContactClick implements View.OnClickListener {
    public final FriendContectActivity activity;

    public PickContactClick(FriendContectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FriendContectActivity.callRequestContactsPermission(activity);
    }
}
