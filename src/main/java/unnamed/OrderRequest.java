package unnamed;

import okhttp3.FormBody;

/**
 * Closes the current loan order through /ex/order/closeLoan and tells the callback whether the
 * server closed it.
 */
public class OrderRequest {
    public CloseCallback callback;

    public interface CloseCallback {
        void onCloseSuccess();

        void onCloseFailed(String msg);
    }

    public OrderRequest(CloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the stored order id as the form field orderId.
     */
    public void closeLoan() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderId", AccountManager.getInstance().getOrderId());
        new CloseLoanRequest(new CloseOrderCallback(this)).addParams(builder);
    }

    public static CloseCallback getCallback(OrderRequest orderRequest) {
        return orderRequest.callback;
    }
}
