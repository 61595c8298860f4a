/*
 * Sends a GET with the given parameters to the loan-detail path of ApiConfig's base URL. Replies
 * are parsed as OtherInforInfo.
 */
package unnamed;

import com.tools.congcong.network.bean.OtherInforInfo;

import java.util.Map;

public class LoanDetailRequest extends BaseRequest {

    public LoanDetailRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public Class<?> getResponseClass() {
        return OtherInforInfo.class;
    }

    public void load(Map<String, Object> params) {
        super.request("GET", ApiConfig.getUrl() + "/ex/order/getLoanDetailInfo", params);
    }
}
