/*
 * Posts a form to the close-loan endpoint and has the base request parse the reply as
 * CloseOrderInfo.
 */
package unnamed;

import com.tools.congcong.network.bean.CloseOrderInfo;

import okhttp3.FormBody;

/**
 * 关闭借款请求
 */
public class CloseLoanRequest extends BaseRequest{

	public CloseLoanRequest(ResultCallback resultCallback){
		super(resultCallback);
		
		
	}
	
	public void addParams(FormBody.Builder builder) {
		// The URL is built from ApiConfig.getUrl() on each call, and the caller fills the builder
		// with the fields.
		String url = ApiConfig.getUrl()+"/ex/order/closeLoan";
		super.post(url, builder);
	}

	@Override
	public Class<?> getResponseClass() {
		return CloseOrderInfo.class;
	}
	

	
}
