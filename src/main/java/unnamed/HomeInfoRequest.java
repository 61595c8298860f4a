package unnamed;

import com.tools.congcong.network.bean.HomeFragmentInfo;

import java.util.Map;

/**
 * 首页信息请求
 */
public class HomeInfoRequest extends BaseRequest {

    public HomeInfoRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public Class<?> getResponseClass() {
        return HomeFragmentInfo.class;
    }

    public void load(Map<String, Object> params) {
        // GET to the configured base URL plus this path; the response is parsed as HomeFragmentInfo.
        super.request("GET", ApiConfig.getUrl() + "/ex/app/getHomeInfo", params);
    }
}
