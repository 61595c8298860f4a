package com.tools.congcong.azlist;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import unnamed.ItemData;

/**
 * A RecyclerView adapter over letter-grouped entries, already sorted by letter. It tells the
 * title decoration and the side bar where each letter's group lies.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<ItemData<T>> dataList;

    public AZBaseAdapter(List<ItemData<T>> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The letter of the entry at position, or null outside the list.
     */
    public String getSortLetters(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position).getSortLetters();
    }

    /**
     * The position of the first entry under letter, or -1 when no entry has it.
     */
    public int getSortLettersFirstPosition(String letter) {
        if (dataList == null) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
