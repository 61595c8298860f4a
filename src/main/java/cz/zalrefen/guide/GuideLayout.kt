package cz.zalrefen.guide

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Layout of a guide: holds its pages, and the listener attached to it.
 */
class GuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var listener: GuideListener? = null

    /** A guide item, ordered by [index]. */
    class Item(val index: Int)

    interface GuideListener {
        fun target(): GuideLayout
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    companion object {
        fun currentListener(layout: GuideLayout): GuideListener? = layout.listener

        fun attach(layout: GuideLayout, listener: GuideListener) {
            layout.listener = listener
        }
    }
}
