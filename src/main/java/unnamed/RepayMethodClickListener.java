package unnamed;

import android.view.View;

import com.tools.congcong.adapter.LoanSuccessAdapter;
import com.tools.congcong.network.bean.HomeFragmentInfo;

public class RepayMethodClickListener implements View.OnClickListener {
    public final LoanSuccessAdapter.itemViewHolder holder;
    public final HomeFragmentInfo.DataBean.RepayMethodBean bean;

    public RepayMethodClickListener(LoanSuccessAdapter.itemViewHolder holder, HomeFragmentInfo.DataBean.RepayMethodBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * The first repay method of the list is the bank transfer and goes to the confirm listener;
     * every other method goes to the cancel listener.
     */
    @Override
    public void onClick(View v) {
        if (holder.adapter.repayMethods.indexOf(bean) == 0) {
            LoanSuccessAdapter.getConfirmListener(holder.adapter).onConfirm();
        } else {
            LoanSuccessAdapter.getCancelListener(holder.adapter).onCancel();
        }
    }
}
