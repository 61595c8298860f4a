/*
 * Click listener that finishes the given MarketTransferActivity, so a click on the view it is set
 * on closes that screen.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.view.MarketTransferActivity;

public class MarketTransferBackListener implements View.OnClickListener {
    public final MarketTransferActivity activity;

    public MarketTransferBackListener(MarketTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
