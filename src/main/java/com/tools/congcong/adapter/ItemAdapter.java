/*
 * Shows String values from a list of ItemData, one text row each, on top of AZBaseAdapter, which
 * holds the list as dataList. Each bind sets the row text from getValue() and attaches an
 * ItemRowClickListener built from the adapter and the position. The click callback sits in a
 * static field, so all ItemAdapter instances share one callback, and static getters hand out both
 * the callback and the list.
 */
package com.tools.congcong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.azlist.AZBaseAdapter;

import java.util.List;

import unnamed.ItemRowClickListener;
import unnamed.ItemData;

public class ItemAdapter extends AZBaseAdapter<String, ItemAdapter.TextViewHolder> {
    public ItemAdapter(List<ItemData<String>> list) {
        super(list);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public TextViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_item);
        }
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text,parent,false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, final int position) {
        holder.tv.setText(dataList.get(position).getValue());
        // The listener goes on the TextView, not the whole row. A new one is attached on each
        // bind, so a recycled view reports its current position.
        holder.tv.setOnClickListener(new ItemRowClickListener(this,position));
    }
    /**
     * Static: setOnItemClickListener on any instance replaces the callback for every instance. It
     * is null until first set.
     */
    public static OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(String firstLetter, String name);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * This method and getDataList return the same dataList object from AZBaseAdapter.
     */
    public static List getItems(ItemAdapter ada){
        return ada.dataList;
    }

    public static List getDataList(ItemAdapter ada){
        return ada.dataList;
    }
}
