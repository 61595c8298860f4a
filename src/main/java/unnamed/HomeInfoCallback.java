/*
 * Routes the result of the home-info request through its presenter. A reply whose business code is
 * "0401" logs the user out and opens the login screen. Any other reply goes to the view, and a
 * null reply or an error becomes onHomeError.
 */
package unnamed;

import android.content.Intent;

import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.tools.congcong.view.LoginActivity;

/**
 * Home Info Request 的回调实现
 */
public class HomeInfoCallback implements ResultCallback {

    public final HomeInfoPresenter presenter;

    public HomeInfoCallback(HomeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response, String responseStringData) {
        if (response != null) {
            HomeFragmentInfo bean = (HomeFragmentInfo) response;
            if ("0401".equals(bean.getBusinessCode())) {
                UserSession.getInstance().logout();
                Intent intent = new Intent(HomeInfoPresenter.getContext(presenter), LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the presenter's context comes from the
                // Application, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HomeInfoPresenter.getContext(presenter).startActivity(intent);
            } else {
                HomeInfoPresenter.getView(presenter).onHomeInfo(bean);
            }
        } else {
            HomeInfoPresenter.getView(presenter).onHomeError("数据异常");
        }

    }

    @Override
    public void error(Object errorMsg) {
        HomeInfoPresenter.getView(presenter).onHomeError((String) errorMsg);
    }
}
