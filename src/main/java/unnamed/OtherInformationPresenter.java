package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the saved other information of the current order for OtherInformationActivity.
 */
public class OtherInformationPresenter {
    public OtherInformationView view;

    public OtherInformationPresenter(OtherInformationView view) {
        this.view = view;
    }

    public void loadOtherInformation() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", AccountManager.getInstance().getOrderId());
        new LoanDetailRequest(new OtherInfoCallback(this)).load(params);
    }

    /**
     * Static accessor OtherInfoCallback uses to reach the view.
     */
    public static OtherInformationView getView(OtherInformationPresenter presenter) {
        return presenter.view;
    }
}
