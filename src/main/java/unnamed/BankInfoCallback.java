/*
 * Handles the bank-info request result for a presenter: onSuccess casts the payload to GetBankInfo
 * and, through the presenter's view, either passes the loaded response on or reports the server
 * message, while error() leaves the view untouched.
 */
package unnamed;

import com.tools.congcong.network.bean.GetBankInfo;

/**
 * 银行信息获取结果回调类
 * 实现ResultCallback接口，用于处理银行信息获取的结果
 */
public class BankInfoCallback implements ResultCallback {

    public final BankInfoPresenter presenter;  // 声明一个BankInfoPresenter类的变量presenter

    public BankInfoCallback(BankInfoPresenter presenter) {  // 构造函数，接受一个BankInfoPresenter类型的参数
        this.presenter = presenter;  // 将传入的参数赋值给成员变量
    }

    /**
     * 错误回调方法
     * 当请求失败时调用
     */
    @Override
    public void error(Object tag) {
    }

    /**
     * 成功回调方法
     * 当请求成功时调用，并传入返回的数据和消息
     */
    @Override
    public void onSuccess(Object data, String msg) {
        GetBankInfo response  = (GetBankInfo) data;  // 强制转换数据类型为GetBankInfo
        // Code 0 with null data falls through with no view call at all.
        if (response.getCode() == 0) {  // 如果返回的状态码为0，表示请求成功
            if(response.getData() != null){  // 如果返回的数据不为空，则更新视图
                BankInfoPresenter.getView(presenter).onBankInfoLoaded(response);  // 调用视图的银行信息加载方法
            }
        } else {  // 如果返回的状态码不为0，表示请求失败
            BankInfoPresenter.getView(presenter).onError(response.getMsg());  // 调用视图的错误处理方法
        }
    }

}
