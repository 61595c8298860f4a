package unnamed;

import android.content.Intent;

import com.tools.congcong.adapter.LoanSuccessAdapter;
import com.tools.congcong.fragment.LoanSuccessfragment;
import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.tools.congcong.view.LoanBankActivity;

public class BankTransferListener implements LoanSuccessAdapter.OnConfirmListener {
    public final LoanSuccessfragment fragment;
    public final HomeFragmentInfo info;

    public BankTransferListener(LoanSuccessfragment fragment, HomeFragmentInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    /**
     * Bank transfer: LoanBankActivity shows the amount, deadline and bank accounts of the loan.
     */
    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.getContext(), LoanBankActivity.class);
        intent.putExtra("bankdate", info.getData());
        fragment.startActivity(intent);
    }
}
