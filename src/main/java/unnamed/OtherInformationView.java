package unnamed;

import com.tools.congcong.network.bean.OtherInforInfo;

/**
 * The other information screen as OtherInformationPresenter and OtherInfoCallback see it.
 */
public interface OtherInformationView {
    void onOtherInformationLoaded(OtherInforInfo info);

    void onRequestFailed(String errorMessage);
}
