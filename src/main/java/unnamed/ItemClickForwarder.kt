/*
 * Click listener for one adapter row. It turns the holder's adapter position into a data position,
 * asks the adapter whether to dispatch, and if so calls the adapter's item click listener.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cz.recyclerlibrary.adapter.dynamic.DynamicAdapter

internal class ItemClickForwarder(private val adapter: DynamicAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        val index = adapter.itemRegistry().findWrappedPositionIndex(position)
        // Subtracts the leading items and the index from findWrappedPositionIndex; for example,
        // position 7 with 2 leading items and index 1 gives data position 4.
        val dataItemPosition = position - adapter.leadingItemCount() - index
        val result = adapter.shouldDispatchItemClick(v, position, dataItemPosition)
        if (result && DynamicAdapter.itemClickListener(adapter) != null) {
            DynamicAdapter.itemClickListener(adapter)?.onItemClick(v, position, dataItemPosition)
        }
    }
}
