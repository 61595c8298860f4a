/*
 * Opens ColleagueContectActivity for a result. The held OtherInformationActivity is both the
 * Intent's context and the caller that receives the result, under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.ColleagueContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

public class AddColleagueClickListener implements View.OnClickListener {
    public final OtherInformationActivity activity;

    public AddColleagueClickListener(OtherInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 3 identifies a new colleague contact in the activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, ColleagueContectActivity.class), 3);
    }
}
