package unnamed

import android.view.View

/**
 * An adapter that follows its items' distance from the centre of a CenterLinearLayoutManager:
 * scale runs from 0 at the edges to -1/1 at the centre.
 */
interface ItemScrollCallback {
    fun onItemScroll(view: View, position: Int, currentPosition: Int, scale: Float, offset: Float)
}
