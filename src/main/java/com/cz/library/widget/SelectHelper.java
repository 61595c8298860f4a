/*
 * Tracks which items are selected for a SelectableItemController, in single, multi or rectangle
 * mode. onItemClick dispatches on selectMode, pushes highlight changes to the controller through
 * setItemSelect and then reports to that mode's listener if one is set. setSelectMode resets the
 * other modes' state and calls setItemSelect(false) on the controller. State lives in public
 * fields that the getters also expose.
 */
package com.cz.library.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnMultiCheckListener;
import unnamed.OnRectangleCheckListener;
import unnamed.OnSingleCheckListener;
import unnamed.SelectableItemController;

public class SelectHelper {
    public final SelectableItemController adapter;
    /**
     * 当前的选择模式
     */
    public int selectMode;
    //-----------------单选模式Begin----------
    /**
     * 当前被选中的item
     */
    public int selectedPosition = -1;

    //-----------------多选模式Begin----------

    /**
     * 多选模式的数据集合
     */
    public ArrayList<Integer> selectedList;


    //-----------------矩形选择模式Begin---------
    public int startPosition = -1;
    public int endPosition = -1;


    //-----------------------各监听器Begin----------

    /**
     * 单选监听器
     */
    public OnSingleCheckListener singleCheckListener;

    public OnMultiCheckListener multiCheckListener;

    public OnRectangleCheckListener rectangleCheckListener;

    public SelectHelper(SelectableItemController adapter) {
        this.adapter = adapter;
        this.selectedList = new ArrayList<>();
    }

    /**
     * Only the other modes' state is reset: switching to multi (1) keeps any existing
     * selectedList.
     */
    public void setSelectMode(@SelectMode int selectMode) {
        this.selectMode = selectMode;
        switch (selectMode) {
            case 1:
                //多选:复位矩形与单选状态
                startPosition = endPosition = -1;
                selectedPosition = -1;
                break;
            case 2:
                //矩形选择:复位单选状态与多选List
                selectedPosition = -1;
                selectedList.clear();
                break;
            default:
                //单选:复位矩形状态与多选List
                startPosition = endPosition = -1;
                selectedList.clear();
                break;
        }
        adapter.setItemSelect(false);
    }

    /**
     * Marks the new item before unmarking the old one; passing -1 just clears the current
     * selection, and a repeat of the same position does nothing.
     */
    public void selectPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        //先设置新的选中项
        if (-1 != position) {
            adapter.setItemSelect(position, true);
        }
        //释放上次选中的状态
        if (-1 != selectedPosition) {
            adapter.setItemSelect(selectedPosition, false);
        }
        selectedPosition = position;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnMultiCheckListener(OnMultiCheckListener listener) {
        multiCheckListener = listener;
    }

    public void setOnRectangleCheckListener(OnRectangleCheckListener listener) {
        rectangleCheckListener = listener;
    }

    public void setOnSingleCheckListener(OnSingleCheckListener listener) {
        singleCheckListener = listener;
    }

    /**
     * 通知触发点击事件
     */
    public void notifySingleCheck(View itemView, int position) {
        if (singleCheckListener != null) {
            // Runs before selectPosition, so the third argument is the previous selection:
            // clicking 3 then 5 passes (view, 5, 3).
            singleCheckListener.onSingleCheck(itemView, position,selectedPosition);
        }

        //先回调listener(传入上次选中的位置),再更新选中位置
        selectPosition(position);
    }

    public void onItemClick(View itemView, int position) {
        switch (selectMode) {
            case 2:
                //矩形选择
                if (-1 != startPosition && -1 != endPosition) {
                    //已选定过矩形,清除选择
                    adapter.setItemSelect(false);
                    endPosition=startPosition=-1;
                } else if (-1 == startPosition) {
                    startPosition=position;
                    adapter.setItemSelect(position, true);
                } else if (-1 == endPosition) {
                    endPosition=position;
                    //检查哪个在前面
                    final int tempStart = Math.min(startPosition, endPosition);
                    final int tempEnd = Math.max(startPosition, endPosition);
                    for (int tempPosition = tempStart; tempPosition <= tempEnd; tempPosition++) {
                        adapter.setItemSelect(tempPosition, true);
                    }
                    if (null != rectangleCheckListener) {
                        rectangleCheckListener.onRectangleCheck(startPosition, endPosition);
                    }
                }
                break;
            case 1:
                //多选
                if (selectedList.contains(position)) {
                    adapter.setItemSelect(position,false);
                    // The Integer cast calls remove(Object), so it removes the value, not the
                    // element at that index: for [5, 2], removing 2 drops the value 2.
                    selectedList.remove((Integer)position);
                } else {
                    adapter.setItemSelect(position,true);
                    selectedList.add(position);
                }
                if (null != multiCheckListener) {
                    // The listener receives the live list, not a copy.
                    multiCheckListener.onMultiCheck(itemView, selectedList);
                }
                break;
            default:
                //单选
                notifySingleCheck(itemView, position);
                break;
        }
    }

    public int getEndPosition() {
        return endPosition;
    }

    /**
     * Returns the internal list itself, so changes to it change the helper's multi-select state.
     */
    public List<Integer> getSelectedList() {
        return selectedList;
    }

    /**
     * 选择模式:1为多选,2为矩形选择,其他为单选
     */
    public @interface SelectMode {}
}
