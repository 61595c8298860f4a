package unnamed;

import com.tools.congcong.network.bean.GetBankInfo;

/**
 * Result of the bind request: code 0 means the card is bound.
 */
public class BindBankCallback implements ResultCallback {
    public final BankInfoPresenter presenter;

    public BindBankCallback(BankInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void error(Object tag) {
        BankInfoPresenter.getView(presenter).onError(String.valueOf(tag));
    }

    @Override
    public void onSuccess(Object data, String msg) {
        GetBankInfo response = (GetBankInfo) data;
        if (response.getCode() == 0) {
            BankInfoPresenter.getView(presenter).onBindSuccess(response.getMsg());
        } else {
            BankInfoPresenter.getView(presenter).onError(response.getMsg());
        }
    }
}
