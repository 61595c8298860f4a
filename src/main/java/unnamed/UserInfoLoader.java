/*
 * Fetches GetUserUrlInfo with a GET to /ex/order/getUserImageUrl and passes the result to a
 * UserUrlInfoCallback.
 */
package unnamed;

import com.tools.congcong.network.bean.GetUserUrlInfo;

import java.util.HashMap;

/**
 * Loads the photos the user has uploaded and the state of their verification.
 */
public class UserInfoLoader extends BaseRequest {

    public UserInfoLoader(final UserUrlInfoCallback view) {
        super(new ResultCallback() {
            @Override
            public void onSuccess(Object o, String httpUrl) {
                GetUserUrlInfo info = (GetUserUrlInfo) o;
                // Success needs both code 0 and a non-null data part; otherwise the server message
                // goes to onUrlError.
                if (info.getCode() == 0 && info.getData() != null) {
                    view.onUserUrlInfo(info);
                } else {
                    view.onUrlError(info.getMsg());
                }
            }

            @Override
            public void error(Object o) {
                // Request failures go to the same error method, as the string form of the object
                // received.
                view.onUrlError(String.valueOf(o));
            }
        });
    }

    @Override
    public Class<?> getResponseClass() {
        return GetUserUrlInfo.class;
    }

    public void load() {
        // No query parameters are sent, so the map is empty.
        super.request("GET", ApiConfig.getUrl() + "/ex/order/getUserImageUrl", new HashMap<String, Object>());
    }
}
