/*
 * Result callback for the other-information request that forwards a decoded OtherInforInfo to the
 * presenter's view: code 0 with data reports it as loaded, and any other code reports the message
 * as a failure.
 */
package unnamed;

import com.tools.congcong.network.bean.OtherInforInfo;

public class OtherInfoCallback implements ResultCallback {
    public final OtherInformationPresenter owner;

    public OtherInfoCallback(OtherInformationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object value, String url) {
        OtherInforInfo info = (OtherInforInfo) value;
        if (info.getCode() == 0) {
            // Code 0 without data reports nothing.
            if (info.getData() != null) {
                OtherInformationPresenter.getView(this.owner).onOtherInformationLoaded(info);
            }
        } else {
            OtherInformationPresenter.getView(this.owner).onRequestFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object value) {
    }
}
