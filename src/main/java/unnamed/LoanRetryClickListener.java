package unnamed;

import android.view.View;

import com.tools.congcong.fragment.LoanSuccessfragment;

public class LoanRetryClickListener implements View.OnClickListener {
    public final LoanSuccessfragment fragment;

    public LoanRetryClickListener(LoanSuccessfragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once the network is back the no-network overlay is hidden and the data loads again.
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(fragment.getContext())) {
            fragment.layoutNoNet.setVisibility(View.GONE);
            fragment.loadData();
        }
    }
}
