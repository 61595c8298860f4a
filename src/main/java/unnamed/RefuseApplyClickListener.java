package unnamed;

import android.view.View;

public class RefuseApplyClickListener implements View.OnClickListener, OrderRequest.CloseCallback {
    public final CloseLoanView fragment;

    public RefuseApplyClickListener(CloseLoanView fragment) {
        this.fragment = fragment;
    }

    /**
     * Applying again (or borrowing again after repaying) first closes the order; the outcome goes to
     * the fragment as a CloseLoanView.
     */
    @Override
    public void onClick(View v) {
        new OrderRequest(this).closeLoan();
    }

    @Override
    public void onCloseSuccess() {
        fragment.onComplete();
    }

    @Override
    public void onCloseFailed(String msg) {
        fragment.onError(msg);
    }
}
