/*
 * Relays the submit result to the receiver that OrderInfoSubmitter.getApiService returns: code 0
 * is success with the SDIInfo, any other code is failure with its msg.
 */
package unnamed;

import com.tools.congcong.network.bean.SDIInfo;

public class OrderSubmitCallback implements ResultCallback {
    public final OrderInfoSubmitter submitter;

    public OrderSubmitCallback(OrderInfoSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onSuccess(Object value, String url) {
        SDIInfo info = (SDIInfo) value;
        if (info.getCode() == 0) {
            OrderInfoSubmitter.getApiService(submitter).onSubmitSuccess(info);
        } else {
            OrderInfoSubmitter.getApiService(submitter).onSubmitFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object value) {
        // Errors fail with the value's text; a null value becomes the text "null".
        OrderInfoSubmitter.getApiService(submitter).onSubmitFailed(String.valueOf(value));
    }
}
