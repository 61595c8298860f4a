/*
 * Opens FriendContectActivity for a result. The held OtherInformationActivity is both the Intent's
 * context and the caller that receives the result, under request code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.FriendContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

public class AddFriendClickListener implements View.OnClickListener {
    public final OtherInformationActivity activity;

    public AddFriendClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 2 identifies a new friend contact in the activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, FriendContectActivity.class), 2);
    }
}
