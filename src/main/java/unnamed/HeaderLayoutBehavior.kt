package unnamed

import android.support.v4.view.ViewCompat
import android.view.View
import android.widget.RelativeLayout

class HeaderLayoutBehavior : HeaderBehavior() {
    override fun addHeaderAndContent(header: View, view: View?) {
        refreshLayout.addView(header, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        refreshLayout.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    override fun layoutHeader(header: View, view: View?, left: Int, top: Int, right: Int, bottom: Int) {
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
        dx: Int,
        dy: Int,
        diff: Int,
        limit: Int,
        consumed: IntArray
    ) {

        var delta = diff
        // Pulling down is cut back so the target does not move past the limit
        if (delta < 0) {
            // Three cases: target already past the limit stops the pull; a pull that would
            // overshoot is cut to reach the limit exactly (limit 300, top 250, delta -80 gives
            // -50); otherwise the pull is unchanged.
            delta = when {
                limit < target.top -> 0
                limit < target.top - delta -> target.top - limit
                else -> delta
            }
        }

        // Only once the target cannot scroll further down does the pull move it, and then at a
        // 1/dragFactor() share of the finger distance.
        if (delta < 0 && !ViewCompat.canScrollVertically(target, delta)) {
            consumed[1] = (delta / dragFactor()).toInt()
            target.offsetTopAndBottom((-delta / dragFactor()).toInt())
        } else if (target.top > 0) {
            if (target.top - delta > limit) {
                delta = target.top - limit
            }
            consumed[1] = delta
            target.offsetTopAndBottom(-delta)
        }

    }

    override fun onNestedPreFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        offset: Int
    ): Boolean {
        // Returns false so the fling still reaches the target; the header settles from where the
        // target currently sits.
        animateTo(target, target.top)
        return false
    }

    override fun onStopRefreshScroll(target: View, offset: Int) {
        animateTo(target, target.top)
    }

}
