package unnamed;

import com.tools.congcong.network.bean.getApplyOrderInfo;

import java.util.Map;

public class ApplyOrderInfoRequest extends BaseRequest {

    public ApplyOrderInfoRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public Class<?> getResponseClass() {
        return getApplyOrderInfo.class;
    }

    public void load(Map<String, Object> params) {
        // GET of the basic information saved earlier; the response is parsed as getApplyOrderInfo.
        super.request("GET", ApiConfig.getUrl() + "/ex/order/getApplyOrderInfo", params);
    }
}
