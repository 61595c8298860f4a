/*
 * Builds a home screen of exactly two rows from one HomeFragmentInfo. Position 0 is a fixed layout
 * with nothing bound; position 1 holds a nested two-column grid of loan shops. getItemViewType
 * maps a position to a view type, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder casts the holder by the same type, so the three must stay in step or the casts
 * fail. The grid row gets a new SkipListAdapter each time it is bound.
 */
package com.tools.congcong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.HomeFragmentInfo;
import com.tools.congcong.view.SpaceItemDecoration;

public class HomeAuditAdapter extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater inflater;
    public HomeFragmentInfo info;
    public HomeAuditAdapter(HomeFragmentInfo info,Context context) {
        this.info = info;
        this.context = context;
        // With a null context no inflater is made, so a real context is needed before any row is
        // created.
        if (this.context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 0 is the static item_home_audit layout, so there is no data to bind to it.
        if (getItemViewType(position) == 0) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

        } else if (getItemViewType(position) == 1) {
            LoanShopViewHolder loanShopViewHolder = (LoanShopViewHolder) holder;
            loanShopViewHolder.bindLoanShops(info);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // With a null parent, the root layout params in the XML are not resolved against the
            // RecyclerView.
            View view = inflater.inflate(R.layout.item_home_audit, null, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_product_list, null, false);
            holder = new LoanShopViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the info holds; the number of loan shops changes only the
        // nested grid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 1 maps to type 1, the loan shop grid; position 0, and any other
        // position, maps to type 0.
        if (position ==0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return 0;
    }

    class LoanShopViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView loanShopList;
        public LoanShopViewHolder(@NonNull View itemView) {
            super(itemView);
            loanShopList = itemView.findViewById(R.id.recycler_view);
        }

        public void bindLoanShops(HomeFragmentInfo info){
            // When getLoanShop() is null, nothing is set, so the grid keeps whatever adapter and
            // layout manager an earlier bind gave it.
            if(info.getData().getLoanShop() != null){
                SkipListAdapter loanShopAdapter = new SkipListAdapter(getContext(HomeAuditAdapter.this),info.getData().getLoanShop());
                // Two columns. SpaceItemDecoration is given the same span count of 2; a row bound
                // again keeps the one it has.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(HomeAuditAdapter.this),2);
                if (loanShopList.getItemDecorationCount() == 0) {
                    loanShopList.addItemDecoration(new SpaceItemDecoration(2,20,false));
                }
                loanShopList.setLayoutManager(layoutManager);
                loanShopList.setAdapter(loanShopAdapter);
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Static accessor the inner holders use to reach the context given to the constructor.
     */
    public static Context getContext(HomeAuditAdapter adapter){
        return adapter.context;
    }
}
