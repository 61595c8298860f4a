package unnamed;

import com.tools.congcong.network.bean.getApplyOrderInfo;

import java.util.HashMap;

/**
 * Reads back the basic information saved earlier and hands it to the form.
 */
public class BasicInfoLoader implements ResultCallback {
    public final FormView view;

    public BasicInfoLoader(FormView view) {
        this.view = view;
    }

    public void load() {
        new ApplyOrderInfoRequest(this).load(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object value, String url) {
        getApplyOrderInfo info = (getApplyOrderInfo) value;
        if (info.getCode() == 0) {
            // Without data (nothing saved yet) the form stays empty.
            view.fillForm(info, info.getData() != null);
        } else {
            view.onLoadFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object value) {
        view.onLoadFailed(String.valueOf(value));
    }
}
