/*
 * Click handler that closes the family contact activity by calling finish on it, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.FamilyContectActivity;

public class FamilyFinishClickListener implements View.OnClickListener{
    public final FamilyContectActivity activity;

    public FamilyFinishClickListener(FamilyContectActivity familyContectActivity) {
        this.activity=familyContectActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
