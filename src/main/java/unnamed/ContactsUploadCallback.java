package unnamed;

import com.tools.congcong.network.bean.GetBankInfo;

/**
 * Result of the contacts upload: code 0 marks the contacts as synced.
 */
public class ContactsUploadCallback implements ResultCallback {
    public final BankInfoPresenter presenter;

    public ContactsUploadCallback(BankInfoPresenter presenter) {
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
            BankInfoPresenter.getView(presenter).onContactsSynced();
        } else {
            BankInfoPresenter.getView(presenter).onError(response.getMsg());
        }
    }
}
