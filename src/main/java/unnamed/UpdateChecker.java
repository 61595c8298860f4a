/*
 * Acts as its own ResultCallback: checkUpdate builds a BaseRequest bound to this object, so both
 * answer paths end in the UpdateCallback given at construction.
 */
package unnamed;

import com.tools.congcong.network.bean.AppUpdateInfo;

import java.util.HashMap;

/**
 * Asks /ex/app/version for update info and reports it to the UpdateCallback: the info on code 0,
 * otherwise the message as an error.
 */
public class UpdateChecker implements ResultCallback {
    public final UpdateCallback callback;

    public UpdateChecker(UpdateCallback callback) {
        this.callback = callback;
    }

    public void checkUpdate() {
        // A fresh anonymous request per call, whose getResponseClass makes the reply parse as
        // AppUpdateInfo.
        BaseRequest request = new BaseRequest(this) {
            @Override
            public Class<?> getResponseClass() {
                return AppUpdateInfo.class;
            }
        };
        // GET with an empty parameter map.
        request.request("GET", ApiConfig.getUrl() + "/ex/app/version", new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object o, String httpUrl) {
        AppUpdateInfo info = (AppUpdateInfo) o;
        // A null reply counts as failure and reports "net error"; a non-zero code passes the
        // server message on.
        if (info != null && info.getCode() == 0) {
            callback.onUpdateInfo(info);
        } else {
            callback.onUpdateError(info == null ? "net error" : info.getMsg());
        }
    }

    @Override
    public void error(Object o) {
        // Request failures reach the callback as the string form of the object received.
        callback.onUpdateError(String.valueOf(o));
    }
}
