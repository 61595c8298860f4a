/*
 * Sends the result of a loan application request back to the view held by the requester. A
 * response code of 1 is reported as a failure with the server message, and any other code as
 * success with the whole response.
 */
package unnamed;

import com.tools.congcong.network.bean.ApplyOrderBean;

public class ApplyOrderCallback implements ResultCallback {


    /**
     * 结果回调处理
     * @param object
     * @param url
     */
    @Override
    public void onSuccess(Object object, String url) {

        // The response must be an ApplyOrderBean; any other type throws ClassCastException here.
        ApplyOrderBean applyOrderBean = (ApplyOrderBean) object;
        if(applyOrderBean.getCode()==1){
            LoanApplyRequester.getService(presenter).onApplyFailed(applyOrderBean.getMsg());
        }else{
            //申请提交的返回
            LoanApplyRequester.getService(presenter).onApplySuccess(applyOrderBean);
        }

    }

    /**
     * 错误回调
     * @param object
     */
    @Override
    public void error(Object object) {
    }



    public final LoanApplyRequester presenter;
    public ApplyOrderCallback(LoanApplyRequester presenter) {
        this.presenter=presenter;
    }
}
