/*
 * Click handler that closes the feedback screen. It posts a MessageEvent carrying "1" on the event
 * bus, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.network.bean.MessageEvent;
import com.tools.congcong.view.FeedBackActivity;

public class FeedbackCloseListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedbackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBusHelper.getInstance().post(new MessageEvent("1"));
        activity.finish();

    }
}
