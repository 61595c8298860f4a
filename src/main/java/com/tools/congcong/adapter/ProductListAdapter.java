package com.tools.congcong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.network.bean.HomeFragmentInfo;

import java.util.List;

import unnamed.ProductClickListener;

/**
 * Lists loan products with amounts, days and an enable state. The list is kept as passed.
 */
public class ProductListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<HomeFragmentInfo.DataBean.ProductsBean> products;
    public ProductListAdapter(Context context,List<HomeFragmentInfo.DataBean.ProductsBean> products){
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // The whole list and the position are passed so the click listener gets the list as well
        // as the row.
        viewHolder.bind(products,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131492964,parent,false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        public final ProductListAdapter adapter = ProductListAdapter.this;
        public ImageView iconView;

        public TextView realAmountView;
        public TextView amountView;
        public TextView daysView;
        public TextView tagView;
        public RelativeLayout itemLayout;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(2131296520);
            realAmountView = itemView.findViewById(2131296687);
            amountView = itemView.findViewById(2131296298);
            daysView = itemView.findViewById(2131296404);
            tagView = itemView.findViewById(2131296853);
            itemLayout = itemView.findViewById(2131296722);

        }

        public void bind(List<HomeFragmentInfo.DataBean.ProductsBean> products,int position){
            realAmountView.setText(products.get(position).getRealAmount());
            amountView.setText(products.get(position).getAmount());
            // Adding "" turns the day count into a string, because setText with an int is read as
            // a string resource id.
            daysView.setText(products.get(position).getDays()+"");
            int enable = products.get(position).getEnable();
            // An enable value of 0 picks the first background. Any other value picks the second.
            iconView.setBackgroundResource(enable == 0 ? 2131623982 : 2131624004);
            // The click is set on itemLayout, not on the whole item view.
            itemLayout.setOnClickListener( new ProductClickListener(this,products,position));
        }

    }

    /**
     * Returns the context given at construction.
     */
    public static Context getContext(ProductListAdapter adapter){
        return adapter.context;
    }
}
