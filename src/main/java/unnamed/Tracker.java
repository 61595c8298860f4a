package unnamed;

import com.appsflyer.AppsFlyerLib;
import com.tools.congcong.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an app event (named by the given code) to AppsFlyer, with the user id as content id.
 */
public class Tracker {

    public static void track(String code) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_type", code);
        eventValue.put("af_content_id", UserSession.getInstance().getUserId());
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getContext(), code, eventValue);
    }
}
