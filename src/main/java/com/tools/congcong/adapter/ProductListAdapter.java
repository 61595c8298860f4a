/*
 * Shows loan products, each row with a real amount, an amount, a day count, and an icon that shows
 * whether the product is enabled. onBindViewHolder hands the whole product list and the position
 * to the holder. bind reads the fields of the element at that position and attaches a
 * ProductClickListener to the row layout with the same list and position. The context is available
 * to other code through the static getContext, and each holder exposes its adapter.
 */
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

import com.tools.congcong.R;
import com.tools.congcong.network.bean.HomeFragmentInfo;

import java.util.List;

import unnamed.ProductClickListener;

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
        // A null product list gives zero rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Passes the whole list and the position rather than one item, because the click listener
        // is built from both.
        viewHolder.bind(products,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product,parent,false);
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
            iconView = itemView.findViewById(R.id.iconView);
            realAmountView = itemView.findViewById(R.id.real_amount);
            amountView = itemView.findViewById(R.id.amount);
            daysView = itemView.findViewById(R.id.days);
            tagView = itemView.findViewById(R.id.text_tag);
            itemLayout = itemView.findViewById(R.id.rl_item);

        }

        public void bind(List<HomeFragmentInfo.DataBean.ProductsBean> products,int position){
            realAmountView.setText(products.get(position).getRealAmount());
            amountView.setText(products.get(position).getAmount());
            // Appending "" makes a String of the day value, so the CharSequence overload of
            // setText is used.
            daysView.setText(products.get(position).getDays()+"");
            int enable = products.get(position).getEnable();
            // Example: enable 0 sets ic_product_off as the background; any other value, such as 1,
            // sets ic_product_on.
            iconView.setBackgroundResource(enable == 0 ? R.mipmap.ic_product_off : R.mipmap.ic_product_on);
            // The click goes on the inner rl_item layout, not on itemView. A new listener is made
            // on each bind.
            itemLayout.setOnClickListener( new ProductClickListener(this,products,position));
        }

    }

    /**
     * Static accessor that returns the context given to the constructor.
     */
    public static Context getContext(ProductListAdapter adapter){
        return adapter.context;
    }
}
