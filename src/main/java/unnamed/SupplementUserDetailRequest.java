package unnamed;

import com.tools.congcong.network.bean.SDIInfo;

import java.util.Map;

public class SupplementUserDetailRequest extends BaseRequest {

    public SupplementUserDetailRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public Class<?> getResponseClass() {
        return SDIInfo.class;
    }

    public void submitSupplementDetail(Map<String, Object> params) {
        // POST of company details and the three contact lists; the response is parsed as SDIInfo.
        super.request("POST", ApiConfig.getUrl() + "/ex/order/supplementUserDetail", params);
    }
}
