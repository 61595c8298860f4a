package unnamed;

import com.tools.congcong.network.bean.GetBankInfo;

import java.util.Map;

import okhttp3.FormBody;

/**
 * The bank card requests of BindBankActivity; every answer is parsed as GetBankInfo.
 */
public class BankInfoRequest extends BaseRequest {

    public BankInfoRequest(ResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public Class<?> getResponseClass() {
        return GetBankInfo.class;
    }

    /**
     * GET of the card already bound, if any.
     */
    public void load(Map<String, Object> params) {
        super.request("GET", ApiConfig.getUrl() + "/ex/personal/getBankInfo", params);
    }

    /**
     * Posts the card to bind.
     */
    public void bind(FormBody.Builder builder) {
        super.post(ApiConfig.getUrl() + "/ex/personal/bindBankCard", builder);
    }

    /**
     * Posts the device contacts.
     */
    public void uploadContacts(FormBody.Builder builder) {
        super.post(ApiConfig.getUrl() + "/ex/personal/uploadContacts", builder);
    }
}
