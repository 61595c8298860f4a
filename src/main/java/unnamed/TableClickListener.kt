/*
 * Passes a clicked view and its layout-manager position to the manager's item click listener, if
 * one is set.
 */
package unnamed

import android.view.View
import com.cz.recyclerlibrary.layoutmanager.table.TableLayoutManager

public class TableClickListener(val layoutManager: TableLayoutManager) : View.OnClickListener {

    public override fun onClick(view: View) {
        layoutManager.mItemClickListener?.onItemViewClick(view, layoutManager.getPosition(view))
    }
}
