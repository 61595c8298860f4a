/*
 * Lists bank accounts, each row showing a bank code and an account number from a BankListBean. The
 * constructor keeps the caller's list reference, and getItemCount reads its size on each call.
 * Rows have no click handling.
 */
package com.tools.congcong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import java.util.List;

public class LoanBankListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<HomeFragmentInfo.DataBean.BankListBean> bankList;
    public LoanBankListAdapter(Context context, List<HomeFragmentInfo.DataBean.BankListBean> bankList) {
        this.context = context;
        this.bankList = bankList;
        // Without a context no inflater is made, so onCreateViewHolder needs one to have been
        // given.
        if (this.context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return bankList == null ? 0 : bankList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        bankViewHolder.bind(bankList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item layout's params while
        // leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.bank_account_item, parent, false);
        return new BankViewHolder(view);
    }

    /**
     * Private, so only this adapter creates and binds these holders.
     */
    private class BankViewHolder extends RecyclerView.ViewHolder{
        public TextView codeView;
        public TextView accountView;
        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.bank_account);
            codeView = itemView.findViewById(R.id.bank_code);
        }

        public void bind(HomeFragmentInfo.DataBean.BankListBean bean){
            codeView.setText(bean.getBankCode());
            accountView.setText(bean.getBankAccount());
        }
    }
}
