package unnamed;

import android.view.View;

import com.tools.congcong.network.bean.MessageEvent;
import com.tools.congcong.view.NotifiActivity;

/**
 * Closes the notification screen the way back does: posts "1" so MainActivity selects the account
 * tab, then finishes.
 */
public class NotifiDismissListener implements View.OnClickListener {
    public final NotifiActivity activity;

    public NotifiDismissListener(NotifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBusHelper.getInstance().post(new MessageEvent("1"));
        activity.finish();
    }
}
