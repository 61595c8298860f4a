package cz.zalrefen.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Layout whose content slides up; tells an [OnScrollListener] where it has scrolled to.
 */
class SlidingUpLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnScrollListener {
        fun onScroll(scrollView: View, position: Int)
    }
}
