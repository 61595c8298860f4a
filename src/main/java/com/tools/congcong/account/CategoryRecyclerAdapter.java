/*
 * Supplies the category grid from AppData's category lists, starting with the expense list.
 * selectedCategory holds the title of the highlighted cell, and cells are matched against it by
 * their shown title. Each bound cell gets a CategoryClickListener holding this adapter and its
 * item. That listener can reach the selection and the OnCategoryClickListener through the static
 * accessors. updateCategories switches between the expense and income lists, and resets the
 * selection to the first item.
 */
package com.tools.congcong.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

import unnamed.AppData;
import unnamed.CategoryClickListener;
import unnamed.CategoryItem;
import unnamed.ItemViewHolder;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public LayoutInflater inflater;
    public LinkedList<CategoryItem> categories = AppData.getInstance().expenseCategories;
    public Context context;
    public String selectedCategory = "";
    public OnCategoryClickListener categoryClickListener;

    public CategoryRecyclerAdapter(Context context) {
        AppData.getInstance().init(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Requires a non-empty list, because get(0) on an empty LinkedList throws
        // IndexOutOfBoundsException.
        selectedCategory = categories.get(0).title;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /**
     * Sets the given adapter's selection and returns the same title. It does not redraw the grid.
     */
    public static String setSelectedCategory(CategoryRecyclerAdapter adapter, String selectedCategory) {
        adapter.selectedCategory = selectedCategory;
        return selectedCategory;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        categoryClickListener = listener;
    }

    public OnCategoryClickListener getCategoryClickListener() {
        return categoryClickListener;
    }

    public static OnCategoryClickListener getCategoryClickListener(CategoryRecyclerAdapter adapter) {
        return adapter.categoryClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_item_layout, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CategoryItem item = categories.get(position);
        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.title);
        // A new click listener is created on every bind, tied to the item at this position,
        // because recycled holders change their items.
        holder.rootLayout.setOnClickListener(new CategoryClickListener(this, item));

        // The match is by title text, so two categories with the same title would both be
        // highlighted.
        if (holder.titleView.getText().toString().equals(selectedCategory)) {
            holder.rootLayout.setBackgroundResource(R.color.color_window_background);
        } else {
            holder.rootLayout.setBackgroundResource(R.color.color_background);
        }
    }

    public void updateCategories(RecordBean.RecordType recordType) {
        // Any type other than EXPENSE selects the income list.
        if (recordType == RecordBean.RecordType.RECORD_TYPE_EXPENSE) {
            categories = AppData.getInstance().expenseCategories;
        } else {
            categories = AppData.getInstance().incomeCategories;
        }
        selectedCategory = categories.get(0).title;
        // Redraws every cell so the highlight moves to the first item.
        notifyDataSetChanged();
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(String category);
    }
}
