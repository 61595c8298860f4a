/*
 * Adapts an optional lambda to SlidingUpLayout's scroll listener, forwarding the view and
 * position; a null lambda makes scroll events do nothing.
 */
package unnamed

import android.view.View
import cz.zalrefen.layout.SlidingUpLayout

class SlidingCallbackAdapter constructor(private val callback: ((View, Int) -> Unit)?) : SlidingUpLayout.OnScrollListener {


    override fun onScroll(scrollView: View, position: Int) {
        if (callback != null) {
            callback(scrollView, position)
        }
    }
}
