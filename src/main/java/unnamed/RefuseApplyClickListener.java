package unnamed;

import android.view.View;

public class RefuseApplyClickListener implements View.OnClickListener, OrderRequest.CloseCallback {
    public final UploadCallback fragment;

    public RefuseApplyClickListener(UploadCallback fragment) {
        this.fragment = fragment;
    }

    /**
     * Applying again (or borrowing again after repaying) first closes the order; the outcome goes to
     * the fragment as an UploadCallback.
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
