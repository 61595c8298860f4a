package unnamed;

import com.tools.congcong.network.bean.getApplyOrderInfo;

/**
 * The basic information form as BasicInfoLoader fills it.
 */
public interface FormView {
    void fillForm(getApplyOrderInfo info, boolean isComplete);

    void onLoadFailed(String message);
}
