package unnamed;

import android.view.View;

import com.tools.congcong.fragment.RefuseHomeFragment;

public class RefuseApplyClickListener implements View.OnClickListener, OrderRequest.CloseCallback {
    public final RefuseHomeFragment fragment;

    public RefuseApplyClickListener(RefuseHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Applying again first closes the refused order; the outcome goes to the fragment as an
     * UploadCallback.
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
