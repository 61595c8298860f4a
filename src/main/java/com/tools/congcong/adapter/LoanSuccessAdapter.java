/*
 * Lists repayment methods, each row with an icon, a name and a description from a RepayMethodBean.
 * bind fills the text, loads the icon with Glide and attaches a RepayMethodClickListener made from
 * the holder and the bean. The adapter also stores a confirm callback and a cancel callback, set
 * through setConfirmListener and setCancelListener and read back through static getters. The
 * adapter never calls either callback itself; only code outside the class reads them.
 */
package com.tools.congcong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import java.util.List;

import unnamed.RepayMethodClickListener;

public class LoanSuccessAdapter extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater inflater;
    public List<HomeFragmentInfo.DataBean.RepayMethodBean> repayMethods;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;


    public LoanSuccessAdapter(Context context, List<HomeFragmentInfo.DataBean.RepayMethodBean> repayMethods) {
        this.context = context;
        this.repayMethods = repayMethods;
        // A null context leaves the inflater unset, so rows can only be created when a context was
        // given.
        if (this.context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return repayMethods == null ? 0 : repayMethods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        itemViewHolder viewHolder = (itemViewHolder) holder;
        viewHolder.bind(repayMethods.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_loan_success, parent, false);
        return new itemViewHolder(view);
    }
    public class itemViewHolder extends RecyclerView.ViewHolder{
        /**
         * Exposes the enclosing adapter to any code that is handed only this holder, so it can
         * reach the context and the two callbacks.
         */
        public final LoanSuccessAdapter adapter = LoanSuccessAdapter.this;
        public ImageView iconView;
        public TextView nameView;
        public TextView descView;
        public itemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.text_loan_name);
            descView = itemView.findViewById(R.id.text_desc);
        }

        public void bind(HomeFragmentInfo.DataBean.RepayMethodBean bean){
            descView.setText(bean.getDesc());
            nameView.setText(bean.getName());
            DrawableRequestBuilder requestBuilder = Glide.with(getContext(LoanSuccessAdapter.this))
                    .load(bean.getIcon());
            // DiskCacheStrategy.NONE skips the disk cache, so an icon is fetched again once it is
            // no longer held in memory.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(iconView);
            // A new listener is attached on each bind, so a recycled row reports the bean it now
            // shows.
            itemView.setOnClickListener( new RepayMethodClickListener(this,bean));

        }
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
    public interface OnCancelListener{
        void onCancel();
    }
    /**
     * Each setter replaces any earlier callback; both fields stay null until set.
     */
    public void setConfirmListener(OnConfirmListener listener){
        this.confirmListener = listener;
    }

    public void setCancelListener(OnCancelListener listener){
        this.cancelListener = listener;
    }

    public static Context getContext(LoanSuccessAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns null when setConfirmListener was never called; getCancelListener behaves the same
     * way for the cancel callback.
     */
    public static OnConfirmListener getConfirmListener(LoanSuccessAdapter adapter) {
        return adapter.confirmListener;
    }

    public static OnCancelListener getCancelListener(LoanSuccessAdapter adapter) {
        return adapter.cancelListener;
    }
}
