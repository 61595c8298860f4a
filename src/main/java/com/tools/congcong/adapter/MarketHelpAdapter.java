/*
 * Shows a list of strings, one text row each, from the item_market_help layout. The caller's list
 * is kept as given.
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

import java.util.List;

public class MarketHelpAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;
    public LayoutInflater inflater;
    public MarketHelpAdapter(Context context,List<String> items){
        this.context = context;
        this.items = items;
        // The inflater is made without a null check, so the context must be non-null.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list's size is read directly, so items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root layout params are not resolved against the RecyclerView.
        View view = inflater.inflate(R.layout.item_market_help,null,false);
        return new TextViewHolder(view);
    }

    class TextViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }

        public void bind(String text){
            textView.setText(text);
        }
    }
}
