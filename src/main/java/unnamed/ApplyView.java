package unnamed;

import com.tools.congcong.network.bean.ApplyOrderBean;

/**
 * The basic information screen as LoanApplyRequester and ApplyOrderCallback see it.
 */
public interface ApplyView {
    /**
     * Called before the application is sent.
     */
    void onReset();

    void onApplyFailed(String message);

    void onApplySuccess(ApplyOrderBean bean);
}
