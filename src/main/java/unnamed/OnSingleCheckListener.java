/*
 * Callback for single selection: the clicked position and the previously selected one.
 */
package unnamed;

import android.view.View;

/**
 * 单选监听：当前点击的位置与上次选中的位置
 */
public interface OnSingleCheckListener {
    void onSingleCheck(View v, int position, int lastPosition);
}
