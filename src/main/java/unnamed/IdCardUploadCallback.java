/*
 * Routes the result of an ID card image upload to the presenter's view: a response code of 0
 * counts as success, while any other code or a transport error is reported as a failure with a
 * message.
 */
package unnamed;

import com.tools.congcong.network.bean.IdCardImageBean;

public class IdCardUploadCallback implements ResultCallback {
    public final IdCardPresenter presenter;

    public IdCardUploadCallback(IdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean, String tag) {
        // The cast assumes the response was parsed as an IdCardImageBean; any other type throws
        // ClassCastException.
        final IdCardImageBean idCardImageBean = (IdCardImageBean) bean;
        if (idCardImageBean.getCode() == 0) {
            IdCardPresenter.getView(presenter).onUploadSuccess(idCardImageBean);
        } else {
            IdCardPresenter.getView(presenter).onUploadFailed(idCardImageBean.getMsg());
        }
    }

    @Override
    public void error(Object error) {
        IdCardPresenter.getView(presenter).onUploadFailed(error.toString());
    }
}
