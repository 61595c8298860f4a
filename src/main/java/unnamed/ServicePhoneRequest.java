package unnamed;

import com.tools.congcong.network.bean.PhoneNumInfo;

import java.util.Map;

/**
 * GET of the customer-service phone number; the answer is parsed as PhoneNumInfo.
 */
public class ServicePhoneRequest extends BaseRequest {

    public ServicePhoneRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    public void load(Map<String, Object> params) {
        super.request("GET", ApiConfig.getUrl() + "/ex/app/getServicePhone", params);
    }

    @Override
    public Class<?> getResponseClass() {
        return PhoneNumInfo.class;
    }
}
