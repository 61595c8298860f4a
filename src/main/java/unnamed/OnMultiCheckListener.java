/*
 * Callback for multi-selection, giving the clicked view and the selected positions.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * 多选监听：当前选中的位置集合
 */
public interface OnMultiCheckListener {
    void onMultiCheck(View v, List<Integer> selectPositions);
}
