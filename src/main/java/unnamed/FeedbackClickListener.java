/*
 * A tap opens the activity's customer-service call dialog.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.FeedBackActivity;

public class FeedbackClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedbackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Asks whether to call customer service.
        activity.showCallDialog();
    }
}
