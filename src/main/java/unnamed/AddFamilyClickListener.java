/*
 * Opens FamilyContectActivity for a result. The held OtherInformationActivity is both the Intent's
 * context and the caller that receives the result, under request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.view.FamilyContectActivity;
import com.tools.congcong.view.OtherInformationActivity;

public class AddFamilyClickListener implements View.OnClickListener {

    public final OtherInformationActivity activity;


    public AddFamilyClickListener(OtherInformationActivity pageContext) {
        activity = pageContext;
    }

    @Override
    public void onClick(View view) {

        // Request code 1 identifies this screen's result in the activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, FamilyContectActivity.class), 1);

    }
}
