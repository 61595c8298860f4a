package unnamed;

import com.tools.congcong.network.bean.OtherInforInfo;

public class OtherInfoCallback implements ResultCallback {
    public final OtherInformationPresenter owner;

    public OtherInfoCallback(OtherInformationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object value, String url) {
        OtherInforInfo infoInput = (OtherInforInfo) value;
        if (infoInput.getCode() == 0) {
            if (infoInput.getData() != null) {
                OtherInformationPresenter.getView(this.owner).onOtherInformationLoaded(infoInput);
            }
        } else {
            OtherInformationPresenter.getView(this.owner).onRequestFailed(infoInput.getMsg());
        }
    }

    @Override
    public void error(Object value) {
    }
}
