package unnamed;

import com.tools.congcong.network.bean.ImageInfo;

import java.util.HashMap;

/**
 * Loads an image captcha for a LoanCallback screen and hands it the result.
 */
public class LoanCallbackHolder implements ResultCallback {

    public final LoanCallback callback;

    public LoanCallbackHolder(LoanCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new ImageCodeRequest(this).load(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object o, String httpUrl) {
        ImageInfo info = (ImageInfo) o;
        if (info.getCode() == 0) {
            callback.onImageCodeLoaded(info);
        } else {
            callback.onImageCodeFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object o) {
        callback.onImageCodeFailed(String.valueOf(o));
    }
}
