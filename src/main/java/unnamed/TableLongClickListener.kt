/*
 * Passes a long-pressed view and its position to the layout manager's long-click listener.
 */
package unnamed

import android.view.View
import com.cz.recyclerlibrary.layoutmanager.table.TableLayoutManager

public class TableLongClickListener(val layoutManager: TableLayoutManager) : View.OnLongClickListener {
    public override fun onLongClick(view: View): Boolean {
        val listener = layoutManager.mLongClickListener
        // With no listener set, the press is reported as not consumed.
        return listener?.onItemSelected(view, layoutManager.getPosition(view)) ?: false
    }
}
