/*
 * Shows loan shops, each row with a name, a loan limit, a day count and a logo from a
 * LoanShopBean. onCreateViewHolder inflates item_loan_shop, onBindViewHolder hands the bean at the
 * position to HomeLoanHolder.bind, and bind fills the text, loads the logo with Glide and attaches
 * a LoanShopClickListener built from the holder and the bean. The list is the caller's reference,
 * kept as given. HomeAuditAdapter builds a new instance of this adapter each time it binds its
 * grid row.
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

import unnamed.LoanShopClickListener;

public class SkipListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<HomeFragmentInfo.DataBean.LoanShopBean> loanShops;
    public SkipListAdapter(Context context, List<HomeFragmentInfo.DataBean.LoanShopBean> loanShops){
        this.context = context;
        this.loanShops = loanShops;
        // The inflater is made without a null check, so the context must be non-null.
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        // A null shop list gives zero rows.
        return loanShops == null ? 0 : loanShops.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeLoanHolder loanHolder = (HomeLoanHolder) holder;
        loanHolder.bind(loanShops.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_loan_shop,parent,false);
        return new HomeLoanHolder(view);
    }

    public class HomeLoanHolder extends RecyclerView.ViewHolder{
        /**
         * Exposes the enclosing adapter to any code that is handed only this holder.
         */
        public final SkipListAdapter adapter = SkipListAdapter.this;
        public TextView nameView;
        public TextView dayView;
        public TextView loanView;
        public ImageView logoView;
        public HomeLoanHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            dayView = itemView.findViewById(R.id.text_days);
            loanView = itemView.findViewById(R.id.text_limit);
            logoView = itemView.findViewById(R.id.img_logo);
        }

        public void bind(HomeFragmentInfo.DataBean.LoanShopBean loanBean){
            nameView.setText(loanBean.getName());
            loanView.setText(loanBean.getLoan());
            dayView.setText(loanBean.getDay());
            DrawableRequestBuilder requestBuilder = Glide.with(getContext(SkipListAdapter.this))
                    .load(loanBean.getLogo());
            // DiskCacheStrategy.NONE skips the disk cache, so a logo is downloaded again once it
            // is no longer held in memory.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(logoView);
            // A new listener is attached on each bind, so a recycled row reports the shop it now
            // shows.
            itemView.setOnClickListener( new LoanShopClickListener(this,loanBean));
        }
    }

    /**
     * Static accessor the holders use to give Glide the adapter's context.
     */
    public static Context getContext(SkipListAdapter adapter){
        return adapter.context;
    }
}
