/*
 * Acts as its own ResultCallback: load sends an ImageCodeRequest with no parameters, and the
 * answer comes back to this object.
 */
package unnamed;

import com.tools.congcong.network.bean.ImageInfo;

import java.util.HashMap;

/**
 * Loads an image captcha for an ImageCodeView screen and hands it the result.
 */
public class ImageCodeLoader implements ResultCallback {

    public final ImageCodeView callback;

    public ImageCodeLoader(ImageCodeView callback) {
        this.callback = callback;
    }

    public void load() {
        new ImageCodeRequest(this).load(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object o, String httpUrl) {
        ImageInfo info = (ImageInfo) o;
        // Code 0 means success; any other code passes the server's message to onImageCodeFailed.
        if (info.getCode() == 0) {
            callback.onImageCodeLoaded(info);
        } else {
            callback.onImageCodeFailed(info.getMsg());
        }
    }

    @Override
    public void error(Object o) {
        // String.valueOf turns any error object, even null, into text.
        callback.onImageCodeFailed(String.valueOf(o));
    }
}
