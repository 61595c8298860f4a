/*
 * Adapts OffsetListener by passing each offset change on to the manager's select listener from
 * CenterLinearLayoutManager, skipping it when that is null.
 */
package unnamed

import android.view.View
import com.cz.recyclerlibrary.layoutmanager.base.CenterLinearLayoutManager

class ScrollCallbackDelegate(private val manager: CenterLinearLayoutManager) :
    OffsetListener {

    override fun onOffsetChanged(v: View?, dx: Int, dy: Int) {

        // 回调给自定义实现
        CenterLinearLayoutManager.getSelectListener(manager)?.onOffsetChanged(v, dx, dy)
    }
}
