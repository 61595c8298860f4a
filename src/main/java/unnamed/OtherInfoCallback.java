package unnamed;

import com.tools.congcong.network.bean.OtherInforInfo;

public class OtherInfoCallback implements ResultCallback {
    public final OtherInfoPresenter owner;

    public OtherInfoCallback(OtherInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object value, String url) {
        OtherInforInfo infoInput = (OtherInforInfo) value;
        if (infoInput.getCode() == 0) {
            if (infoInput.getData() != null) {
                OtherInfoPresenter.getView(this.owner).showOtherInfo(infoInput);
            }
        } else {
            OtherInfoPresenter.getView(this.owner).showMessage(infoInput.getMsg());
        }
    }

    @Override
    public void error(Object value) {
    }
}
