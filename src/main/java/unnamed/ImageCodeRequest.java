package unnamed;

import com.tools.congcong.network.bean.ImageInfo;

import java.util.Map;

/**
 * GET of a new image captcha; the answer is parsed as ImageInfo.
 */
public class ImageCodeRequest extends BaseRequest {

    public ImageCodeRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    public void load(Map<String, Object> params) {
        super.request("GET", ApiConfig.getUrl() + "/ex/user/getImageCode", params);
    }

    @Override
    public Class<?> getResponseClass() {
        return ImageInfo.class;
    }
}
