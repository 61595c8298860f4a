/*
 * Builds a two-row home screen from one HomeFragmentInfo: a banner image at position 0 and a
 * vertical product list at position 1. getItemViewType maps a position to a type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder by
 * the same type, so all three must agree. The banner is loaded with Glide and hidden when there is
 * no URL. The product row gets a fresh ProductListAdapter and LinearLayoutManager on every bind.
 * The holders reach the constructor's context through the static getContext.
 */
package com.tools.congcong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tools.congcong.R;
import com.tools.congcong.network.bean.HomeFragmentInfo;


public class HomeFragmentAdapter extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater inflater;
    public HomeFragmentInfo info;
    public HomeFragmentAdapter(Context context, HomeFragmentInfo info) {
        this.context = context;
        this.info = info;
        // A null context leaves the inflater unset, so rows can only be created when a context was
        // given.
        if (this.context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having made a BannerViewHolder for type 0, and a
        // ProductViewHolder for type 1 below.
        if (getItemViewType(position) == 0) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            bannerHolder.bindBanner(info);
        } else if (getItemViewType(position) == 1) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            productHolder.bindProducts(info);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated with a null parent, so the root layout params are not resolved against the
            // RecyclerView.
            View view = inflater.inflate(R.layout.item_home_banner, null, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_product_list, null, false);
            holder = new ProductViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Always two rows; the number of products only changes how many entries the nested list at
        // position 1 shows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives type 0, the banner; position 1 gives type 1, the product list;
        // any other position falls back to 0.
        if (position ==0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return 0;
    }


    class BannerViewHolder extends RecyclerView.ViewHolder{
        public ImageView bannerView;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner);
        }

        public void bindBanner(HomeFragmentInfo info){
            // TextUtils.isEmpty is true for a null URL and for one of zero length. Both cases hide
            // the banner with GONE, which also gives up its space in the layout.
            if (TextUtils.isEmpty(info.getData().getBannerUrl())) {
                bannerView.setVisibility(View.GONE);
            } else {
                // Set back to VISIBLE because a recycled holder may have been hidden by an earlier
                // bind.
                bannerView.setVisibility(View.VISIBLE);
                DrawableRequestBuilder requestBuilder = Glide.with(getContext(HomeFragmentAdapter.this))
                        .load(info.getData().getBannerUrl());
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
                // the banner can be shown again without another download.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.into(bannerView);

            }
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView productList;
        public ProductListAdapter productAdapter;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productList = itemView.findViewById(R.id.recycler_view);
        }

        public void bindProducts(HomeFragmentInfo info){
            // A new adapter and layout manager are made on each bind; the field holds only the
            // most recent adapter.
            productAdapter = new ProductListAdapter(getContext(HomeFragmentAdapter.this),info.getData().getProducts());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(HomeFragmentAdapter.this));
            productList.setLayoutManager(layoutManager);
            productList.setAdapter(productAdapter);
        }
    }

    /**
     * Static accessor the inner holders use for Glide and for the nested list's adapter and layout
     * manager.
     */
    public static Context getContext(HomeFragmentAdapter adapter){
        return adapter.context;
    }
}
