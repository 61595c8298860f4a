/*
 * Answers LoanSuccessAdapter's cancel callback on the loan success screen by opening
 * MarketTransferActivity from the fragment that holds this listener.
 */
package unnamed;

import android.content.Intent;

import com.tools.congcong.adapter.LoanSuccessAdapter;
import com.tools.congcong.fragment.LoanSuccessfragment;
import com.tools.congcong.view.MarketTransferActivity;

public class StorePaymentListener implements LoanSuccessAdapter.OnCancelListener {
    public final LoanSuccessfragment fragment;

    public StorePaymentListener(LoanSuccessfragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Store payment: MarketTransferActivity fetches the payment code for the logged-in user.
     */
    @Override
    public void onCancel() {
        // The fragment's context builds the explicit intent and the fragment starts it, so the new
        // screen opens over the fragment's activity.
        fragment.startActivity(new Intent(fragment.getContext(), MarketTransferActivity.class));
    }
}
