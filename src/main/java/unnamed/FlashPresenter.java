package unnamed;

import com.tools.congcong.network.bean.FlashInfo;

import java.util.HashMap;

/**
 * 闪屏页数据
 * Loads the splash information; FlashResultCallback hands the answer to the view.
 */
public class FlashPresenter {

    public final FlashView view;

    public FlashPresenter(FlashView view) {
        this.view = view;
    }

    public static FlashView getView(FlashPresenter presenter) {
        return presenter.view;
    }

    public void start() {
        new FlashInfoRequest(new FlashResultCallback(this)).load();
    }

    /**
     * GET of the splash information, parsed as FlashInfo.
     */
    public static class FlashInfoRequest extends BaseRequest {

        public FlashInfoRequest(ResultCallback resultCallback) {
            super(resultCallback);
        }

        @Override
        public Class<?> getResponseClass() {
            return FlashInfo.class;
        }

        public void load() {
            super.request("GET", ApiConfig.getUrl() + "/ex/app/getFlashInfo", new HashMap<String, Object>());
        }
    }
}
