package com.cz.recyclerlibrary.layoutmanager.base

import android.support.v7.widget.RecyclerView
import unnamed.OffsetListener

/**
 * Reports each scroll with the item nearest the centre, and once the list stops, scrolls that
 * item to the centre.
 */
class CenterLinearScrollListener(private val layoutManager: CenterLinearLayoutManager) : RecyclerView.OnScrollListener() {

    private var listener: OffsetListener? = null

    fun setOnSelectPositionChangedListener(listener: OffsetListener) {
        this.listener = listener
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onOffsetChanged(layoutManager.findViewByPosition(layoutManager.currentPosition()), dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            val view = layoutManager.findViewByPosition(layoutManager.currentPosition()) ?: return
            layoutManager.smoothCenterView(recyclerView, view)
        }
    }
}
