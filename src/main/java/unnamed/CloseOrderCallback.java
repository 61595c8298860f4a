/*
 * Handles a close-order response. A CloseOrderInfo with code 0 triggers onCloseSuccess on the
 * OrderRequest's callback, and any other code passes the server message to onCloseFailed. Errors
 * are ignored.
 */
package unnamed;

import com.tools.congcong.network.bean.CloseOrderInfo;

public class CloseOrderCallback implements ResultCallback {
    public final OrderRequest orderRequest;

    public CloseOrderCallback(OrderRequest orderRequest) {
        this.orderRequest = orderRequest;
    }

    @Override // unnamed.ResultCallback
    public void error(Object tag) {
    }

    @Override // unnamed.ResultCallback
    public void onSuccess(Object object, String url) {
        // The result object must be a CloseOrderInfo, or the cast throws.
        CloseOrderInfo info = (CloseOrderInfo) object;
        if (info.getCode() == 0) {
            OrderRequest.getCallback(this.orderRequest).onCloseSuccess();
        } else {
            OrderRequest.getCallback(this.orderRequest).onCloseFailed(info.getMsg());
        }
    }
}
