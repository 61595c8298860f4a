/*
 * Forwards a long click on a table cell to the adapter's item long-click listener with the column
 * layout and the holder's adapter position. It returns that listener's result, or false when no
 * listener is set.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cz.recyclerlibrary.layoutmanager.table.TableAdapter
import com.cz.recyclerlibrary.layoutmanager.table.TableColumnLayout

class TableCellLongClickListener(
    val tableAdapter: TableAdapter,
    val columnLayout: TableColumnLayout,
    val viewHolder: RecyclerView.ViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return TableAdapter.getOnItemLongClickListener(tableAdapter)?.run {
            onItemSelected(columnLayout, viewHolder.adapterPosition)
        } ?: false
    }
}
