/*
 * Starts home-info requests for a fragment callback, and exposes its context and view to
 * HomeInfoCallback through static getters. load, requestHomeInfo and the no-argument loadHomeInfo
 * all end in loadHomeInfo with an empty parameter map.
 */
package unnamed;

import android.content.Context;

import com.tools.congcong.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理 Home Info的请求和回调
 */
public class HomeInfoPresenter {
    public Context context;
    public HomeFragmentCallback view; // 回调接口

    public HomeInfoPresenter(HomeFragmentCallback homeFragment) {
        this.view = homeFragment;
        //从Application里拿到Context
        context = MyApplication.getInstance().getBaseContext();
    }

    /**
     * 请求Home Info 的方法
     */
    public void loadHomeInfo() {
        Map<String, Object> params = new HashMap<>();
        loadHomeInfo(params);
    }

    /**
     * The fragments' names for loadHomeInfo().
     */
    public void load() {
        loadHomeInfo();
    }

    public void requestHomeInfo() {
        loadHomeInfo();
    }

    /**
     * 请求Home Info 的方法
     *
     * @param params 参数
     */
    public void loadHomeInfo(Map<String, Object> params) {
        // onRetry is called on the view before each request is built. A new callback and a new
        // request are created on every call.
        view.onRetry();
        HomeInfoRequest request = new HomeInfoRequest(new HomeInfoCallback(this));
        request.load(params);
    }

    public static Context getContext(HomeInfoPresenter homeInfoPresenter) {
        return homeInfoPresenter.context;
    }

    public static HomeFragmentCallback getView(HomeInfoPresenter homeInfoPresenter) {
        return homeInfoPresenter.view;
    }
}
