/*
 * Closes the liveness result screen when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.liveness.ResultActivity;

public class LivenessResultClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public LivenessResultClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        //退出
        activity.finish();

    }
}
