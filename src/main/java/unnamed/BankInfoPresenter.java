package unnamed;

import com.tools.congcong.view.BindBankActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Sends the bank card requests of BindBankActivity and hands the answers back to it.
 */
public class BankInfoPresenter {
    public BindBankActivity view;

    public BankInfoPresenter(BindBankActivity view) {
        this.view = view;
    }

    /**
     * Asks for the card already bound; the answer fills the form.
     */
    public void loadBankInfo() {
        Map<String, Object> params = new HashMap<>();
        new BankInfoRequest(new BankInfoCallback(this)).load(params);
    }

    public void bindBankCard(String accountName, String bankAccount, String bankName, String bankCode) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("accountName", accountName);
        builder.add("bankAccount", bankAccount);
        builder.add("bankName", bankName);
        builder.add("bankCode", bankCode);
        new BankInfoRequest(new BindBankCallback(this)).bind(builder);
    }

    /**
     * contactsJson is a JSON array of {name, phoneNo}.
     */
    public void uploadContacts(String contactsJson) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("contacts", contactsJson);
        new BankInfoRequest(new ContactsUploadCallback(this)).uploadContacts(builder);
    }

    public static BindBankActivity getView(BankInfoPresenter presenter) {
        return presenter.view;
    }
}
