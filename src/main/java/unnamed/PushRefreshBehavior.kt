/*
 * Implements a pull-to-refresh where dragging down pushes the content view itself down with
 * offsetTopAndBottom. This uncovers a header laid out at the top behind it, since the header is
 * added first and so draws beneath the content. onNestedPreScroll moves the target and, through
 * updateRefreshFraction, sets the header fraction and the release state. On release,
 * onStopRefreshScroll either starts a refresh and animates by the distance past the refresh
 * height, or animates the target back and resets the state to NONE. No fling is ever claimed, and
 * canRefresh reports false.
 */
package unnamed

import android.support.v4.view.ViewCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cz.refreshlayout.library.RefreshState

class PushRefreshBehavior : HeaderBehavior() {

    override fun layoutHeader(header: View, content: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // Centers the header horizontally at the top; e.g. a 1080-wide layout and a 200-wide
        // header give left 440 and right 640.
        header.layout((refreshLayout.measuredWidth - header.measuredWidth) / 2, 0,
            (refreshLayout.measuredWidth + header.measuredWidth) / 2, header.measuredHeight)
        refreshLayout.layoutContent()
    }

    override fun addHeaderAndContent(header: View, content: View?) {
        refreshLayout.addView(header, WRAP_CONTENT, WRAP_CONTENT)
        refreshLayout.addView(content, MATCH_PARENT, MATCH_PARENT)
    }

    override fun canRefresh() = false;

    override fun onNestedPreScroll(target: View, refreshHeader: RefreshHeader, refreshHeight: Int, dx: Int, dy: Int,
                                   offsetY: Int,
                                   consumed: IntArray) {
        // A pull down is clamped against offsetY: it is zero while offsetY is below target.top,
        // and otherwise cut to target.top - offsetY, e.g. top 10, offsetY 30 and dy -50 give -20.
        var consumedY = dy
        if (consumedY < 0) {
            if (offsetY < target.top) consumedY = 0 else if (offsetY < target.top - consumedY) consumedY =
                target.top - offsetY
        }
        // if we can not scroll vertically
        if (consumedY < 0 && !ViewCompat.canScrollVertically(target, consumedY)) {
            // Only the dragFactor-scaled delta is reported as consumed and applied, so the content
            // moves slower than the finger when dragFactor is above 1.
            consumed[1] = (consumedY / dragFactor()).toInt()
            target.offsetTopAndBottom((-consumedY / dragFactor()).toInt())
            updateRefreshFraction(refreshHeader, refreshHeight)
        } else { //un refresh
            // Upward drags move the target back only while it is still pushed down, and no
            // further than its resting top of 0.
            if (target.top > 0) {
                if (target.top - consumedY < 0) {
                    consumedY = target.top
                }
                // The whole upward delta is consumed here, so the target itself does not scroll
                // until the content is back at top 0.
                consumed[1] = consumedY
                target.offsetTopAndBottom(-consumedY)
                updateRefreshFraction(refreshHeader, refreshHeight)
            }
        }
    }

    override fun onStopRefreshScroll(target: View, refreshHeight: Int) {
        if (DebugConfig.isDebug()) Log.e(PushRefreshBehavior::class.java.simpleName, "onStopRefreshScroll:" +
                "top:${target.top} ${refreshLayout.refreshState}")
        // A completed refresh always animates back and resets to NONE, whatever the drag distance.
        if (!refreshLayout.isRefreshState(RefreshState.REFRESHING_COMPLETE)) {
            // Released at or past refreshHeight: the refresh starts unless already running, and
            // animateTo gets the distance past it, e.g. top 150 and height 100 give 50.
            if (refreshHeight <= target.top) {
                if (!refreshLayout.isRefreshing) {
                    startRefresh()
                }
                animateTo(target, target.top - refreshHeight)
            } else {
                refreshLayout.refreshState = RefreshState.NONE
                animateTo(target, target.top)
            }
        } else {
            refreshLayout.refreshState = RefreshState.NONE
            animateTo(target, target.top)
        }
    }

    private fun updateRefreshFraction(refreshHeader: RefreshHeader, refreshHeight: Int) {
        // While refreshing, neither the fraction nor the state changes.
        if (!refreshLayout.isRefreshing) {
            // Progress is refreshView's top over refreshHeight, capped at 1: top 60 with height
            // 120 gives 0.5 and RELEASE_TO_CANCEL, while top 150 gives 1 and
            // RELEASE_TO_REFRESHING.
            val fraction = Math.min(1f, refreshLayout.refreshView.top * 1.0f / refreshHeight)
            refreshHeader.setFraction(fraction)

            refreshLayout.refreshState = if (1f <= fraction) {
                RefreshState.RELEASE_TO_REFRESHING
            } else {
                RefreshState.RELEASE_TO_CANCEL
            }
            if (DebugConfig.isDebug()) Log.e(PushRefreshBehavior::class.java.simpleName, "onScrollChanged:" +
                    " fraction:$fraction")
        }
    }

    /**
     * Returns false for every fling, so this behavior takes none of them.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float, offsetY: Int): Boolean {
        return false
    }
}
