package unnamed;

import com.tools.congcong.network.bean.ApplyOrderBean;

import java.util.Map;

public class ApplyRequest extends BaseRequest {

    public ApplyRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public Class<?> getResponseClass() {
        return ApplyOrderBean.class;
    }

    public void send(Map<String, Object> params) {
        // POST of the basic information form; the response is parsed as ApplyOrderBean.
        super.request("POST", ApiConfig.getUrl() + "/ex/order/applyOrder", params);
    }
}
