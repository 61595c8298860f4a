package unnamed;

import android.view.View;

import com.tools.congcong.fragment.PaySuccessFragment;

public class PayConfirmClickListener implements View.OnClickListener, OrderRequest.CloseCallback {
    public final PaySuccessFragment fragment;

    public PayConfirmClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Borrowing again first closes the repaid order; the outcome goes to the fragment as an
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
