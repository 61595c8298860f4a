package unnamed

import android.view.View

/**
 * Item click of a recycler list: the adapter position and the position among the data items.
 */
interface OnItemClickListener {
    fun onItemClick(v: View, position: Int, adapterPosition: Int)
}
