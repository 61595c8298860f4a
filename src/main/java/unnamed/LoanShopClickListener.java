/*
 * Click listener for one loan shop row of SkipListAdapter. It builds an intent for
 * SecondWebActivity from the shop bound to the row, and it reaches the adapter's context through
 * the holder.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tools.congcong.adapter.SkipListAdapter;
import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.tools.congcong.view.SecondWebActivity;

public class LoanShopClickListener implements View.OnClickListener {
    public final SkipListAdapter.HomeLoanHolder holder;
    public final HomeFragmentInfo.DataBean.LoanShopBean loanShop;

    /**
     * The shop is fixed when the listener is created, so a click opens the shop bound at that
     * time.
     */
    public LoanShopClickListener(SkipListAdapter.HomeLoanHolder holder, HomeFragmentInfo.DataBean.LoanShopBean loanShop) {
        this.holder = holder;
        this.loanShop = loanShop;
    }

    /**
     * Opens the shop's link in SecondWebActivity, titled with the shop's name.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SkipListAdapter.getContext(holder.adapter), SecondWebActivity.class);
        // The link goes under extra key "url" and the name under "text"; the receiving screen
        // reads them by these keys.
        intent.putExtra("url", loanShop.getLink());
        intent.putExtra("text", loanShop.getName());
        SkipListAdapter.getContext(holder.adapter).startActivity(intent);
    }
}
