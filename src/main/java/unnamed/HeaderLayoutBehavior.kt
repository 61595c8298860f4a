package unnamed

import android.support.v4.view.ViewCompat
import android.view.View
import android.widget.RelativeLayout

class HeaderLayoutBehavior : HeaderBehavior() {
    override fun addHeaderAndContent(header: View, content: View?) {
        refreshLayout.addView(header, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        refreshLayout.addView(content, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    override fun layoutHeader(header: View, content: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // Centres the header horizontally at the top at its measured size; container 1080 and
        // header 200 give left 440, right 640.
        header.layout(
            (refreshLayout.measuredWidth - header.measuredWidth) / 2,
            0,
            (refreshLayout.measuredWidth + header.measuredWidth) / 2,
            header.measuredHeight
        )
        refreshLayout.layoutContent()
    }

    override fun onNestedPreScroll(
        target: View,
        refreshHeader: RefreshHeader,
        refreshHeight: Int,
        dx: Int,
        dy: Int,
        offsetY: Int,
        consumed: IntArray
    ) {

        var delta = dy
        // Pulling down is cut back so the target does not move past the limit
        if (delta < 0) {
            // Three cases: target already past the limit stops the pull; a pull that would
            // overshoot is cut to reach the limit exactly (offsetY 300, top 250, delta -80 gives
            // -50); otherwise the pull is unchanged.
            delta = when {
                offsetY < target.top -> 0
                offsetY < target.top - delta -> target.top - offsetY
                else -> delta
            }
        }

        // Only once the target cannot scroll further down does the pull move it, and then at a
        // 1/dragFactor() share of the finger distance.
        if (delta < 0 && !ViewCompat.canScrollVertically(target, delta)) {
            consumed[1] = (delta / dragFactor()).toInt()
            target.offsetTopAndBottom((-delta / dragFactor()).toInt())
        } else if (target.top > 0) {
            if (target.top - delta > offsetY) {
                delta = target.top - offsetY
            }
            consumed[1] = delta
            target.offsetTopAndBottom(-delta)
        }

    }

    override fun onNestedPreFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        offsetY: Int
    ): Boolean {
        // Returns false so the fling still reaches the target; the header settles from where the
        // target currently sits.
        animateTo(target, target.top)
        return false
    }

    override fun onStopRefreshScroll(target: View, refreshHeight: Int) {
        animateTo(target, target.top)
    }

}
