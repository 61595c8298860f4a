package unnamed;

/**
 * 列表多选框的选择监听与单个 item 选择控制接口
 */

public interface SelectableItemController {
    /**
     * 单个多选框点击事件监听 适用多选事件的变化
     */
    void setOnMultiSelectListener(OnMultiSelectListener onMultiSelectListener);

    /**
     * 单个多选框点击事件监听 适用单选事件的变化
     */
    void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener);

    /**
     * 单个框选事件的监听
     */
    void setOnRectangleSelectListener(OnRectangleSelectListener onRectangleSelectListener);

    /**
     * 设置单个 item 的勾选 是否可以点击
     */
    void setItemSelect(int position, boolean selectable);

    /**
     * Overload of setItemSelect without a position.
     */
    void setItemSelect(boolean selectable);
}
