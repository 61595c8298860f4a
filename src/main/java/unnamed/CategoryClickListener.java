/*
 * Handles a tap on one category row: it records the row's title as the adapter's selected
 * category, redraws the list so the selection shows, then tells the adapter's listener, if any,
 * which title was picked.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.account.CategoryRecyclerAdapter;

/**
 * 分类点击监听器
 * 封装分类项点击事件处理逻辑
 */
public class CategoryClickListener implements View.OnClickListener {
    // 关联的适配器实例
    public final CategoryRecyclerAdapter adapter;
    // 点击的分类项数据
    public final CategoryItem item;

    /**
     * 构造函数
     * @param adapter 关联的适配器
     * @param item 点击的分类项
     */
    public CategoryClickListener(CategoryRecyclerAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * 点击事件处理方法
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 更新选中分类并刷新列表
        CategoryRecyclerAdapter.setSelectedCategory(this.adapter, this.item.title);
        // Must follow setSelectedCategory so rows rebind against the new selection.
        this.adapter.notifyDataSetChanged();
        
        // 触发分类选中回调
        if (CategoryRecyclerAdapter.getCategoryClickListener(this.adapter) != null) {
            CategoryRecyclerAdapter.getCategoryClickListener(this.adapter).onCategorySelected(item.title);
        }
    }
}
