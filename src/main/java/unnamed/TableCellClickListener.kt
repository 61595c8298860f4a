/*
 * Forwards a click on a table cell to the adapter's item click listener. It passes the column
 * layout and the holder's adapter position, read at click time, and does nothing when no listener
 * is set.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cz.recyclerlibrary.layoutmanager.table.TableAdapter
import com.cz.recyclerlibrary.layoutmanager.table.TableColumnLayout

class TableCellClickListener(
    val tableAdapter: TableAdapter,
    val columnLayout: TableColumnLayout,
    val viewHolder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        TableAdapter.getOnItemClickListener(tableAdapter)?.run {
            onItemViewClick(columnLayout, viewHolder.adapterPosition)
        }
    }
}
