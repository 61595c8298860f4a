/*
 * Routes the outcome of a flash-info request to FlashPresenter's view.
 */
package unnamed;

import com.tools.congcong.network.bean.FlashInfo;

public class FlashResultCallback implements ResultCallback {

    public final FlashPresenter presenter;

    public FlashResultCallback(FlashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean, String msg) {
        // A null result is ignored, and the view is not told.
        if (bean == null) return;
        FlashInfo data = (FlashInfo) bean;
        // Code 1 reports the server message as an error and code 0 delivers the data; any other
        // code does nothing.
        if (data.getCode() == 1) {
            FlashPresenter.getView(presenter).onError(data.getMsg());
        } else if (data.getCode() == 0) {
            FlashPresenter.getView(presenter).onFlashInfoLoaded(data);
        }

    }

    @Override
    public void error(Object msg) {
        // msg is cast to String, so a value of another type throws ClassCastException.
        FlashPresenter.getView(presenter).onError((String) msg);

    }
}
