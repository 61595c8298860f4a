/*
 * Implements a pull-to-refresh where the header, added after the content so it draws on top,
 * slides down over a still content view by offsetTopAndBottom. The header's bottom edge measures
 * the pull: onNestedPreScroll moves the header, and updateRefreshFraction turns bottom over
 * refreshHeight into the header fraction and release state. On release, onStopRefreshScroll starts
 * a refresh when the header's top is past half of refreshHeight; otherwise it animates the header
 * away and resets the state to NONE in the animation callback. While refreshing, drags are not
 * consumed here, and no fling is ever claimed.
 */
package unnamed

import android.support.v4.view.ViewCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cz.refreshlayout.library.RefreshState
import kotlin.math.abs

class StickyRefreshBehavior : HeaderBehavior() {
    override fun onStopRefreshScroll(target: View, refreshHeight: Int) {
        val refreshHeaderView = refreshLayout.refreshHeaderView
        if (!refreshLayout.isRefreshing) {
            // The release threshold is the header top passing half the refresh height: with
            // refreshHeight 100, top 60 refreshes and animateTo gets bottom - 100, while top 40
            // animates by bottom.
            if (refreshHeaderView.top > refreshHeight / 2) {
                startRefresh()
                animateTo(refreshHeaderView, refreshHeaderView.bottom - refreshHeight)
            } else {
                // The state is reset to NONE in the callback passed to animateTo, not at once.
                animateTo(refreshHeaderView, refreshHeaderView.bottom) {
                    refreshLayout.refreshState = RefreshState.NONE
                }
            }
        } else if (refreshLayout.isRefreshState(RefreshState.REFRESHING_COMPLETE)) {
            animateTo(refreshHeaderView, refreshHeaderView.bottom) {
                refreshLayout.refreshState = RefreshState.NONE
            }
        }
        if (DebugConfig.isDebug())
            Log.e(StickyRefreshBehavior::class.java.simpleName, "onStopRefreshScroll: top:${refreshHeaderView.top} " +
                    "${refreshHeaderView.height} ${refreshLayout.refreshState}")
    }

    private fun updateRefreshFraction(refreshHeader: RefreshHeader, refreshHeight: Int) {
        if (!refreshLayout.isRefreshing) {
            val refreshHeaderView = refreshLayout.refreshHeaderView
            // Bottom is how far the header has come below the top edge: bottom 50 with
            // refreshHeight 100 gives 0.5, and bottom 130 is capped at 1.
            val fraction = Math.min(1f, abs(refreshHeaderView.bottom) * 1.0f / refreshHeight)
            refreshHeader.setFraction(fraction)

            refreshLayout.refreshState = if (1f <= fraction) {
                RefreshState.RELEASE_TO_REFRESHING
            } else {
                RefreshState.RELEASE_TO_CANCEL
            }
            if (DebugConfig.isDebug()) Log.e(StickyRefreshBehavior::class.java.simpleName, "onRefreshScrollChanged: " +
                    "status:${refreshLayout.refreshState} fraction:$fraction")
        }
    }

    override fun addHeaderAndContent(header: View, content: View?) {
        refreshLayout.addView(content, MATCH_PARENT, MATCH_PARENT)
        refreshLayout.addView(header, WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun layoutHeader(header: View, content: View?, left: Int, top: Int, right: Int, bottom: Int) {
        header.layout((refreshLayout.measuredWidth - header.measuredWidth) / 2, -header.measuredHeight,
            (refreshLayout.measuredWidth + header.measuredWidth) / 2, 0)
        refreshLayout.layoutContent()
    }

    override fun onNestedPreScroll(target: View, refreshHeader: RefreshHeader, refreshHeight: Int, dx: Int, dy: Int,
                                   offsetY: Int,
                                   consumed: IntArray) {
        val refreshHeaderView = refreshLayout.refreshHeaderView
        var consumedY = dy
        // If is pull up make it disappear first
        if (consumedY < 0) {
            // A pull down is dropped to 0 while offsetY is below the header's bottom.
            if (offsetY < refreshHeaderView.bottom) consumedY = 0 else if (offsetY < refreshHeaderView.bottom + consumedY) consumedY =
                offsetY - refreshHeaderView.bottom
        }
        // if we can not scroll vertically
        if (!refreshLayout.isRefreshing &&
            consumedY < 0 && !ViewCompat.canScrollVertically(target, consumedY)
        ) {
            // Only the dragFactor-scaled delta is consumed and moves the header; the content view
            // itself stays put.
            consumed[1] = (consumedY / dragFactor()).toInt()
            refreshHeaderView.offsetTopAndBottom((-consumedY / dragFactor()).toInt())
            updateRefreshFraction(refreshHeader, refreshHeight) //update progress by translation
        } else { //un refresh
            // Upward drags push the header back only while its bottom is below target.top, and
            // no further than that.
            if (!refreshLayout.isRefreshing && refreshHeaderView.bottom > target.top) {
                // E.g. bottom 30, target.top 0 and dy 50 consume 30, leaving the header's bottom
                // at 0.
                if (refreshHeaderView.bottom - consumedY < target.top) consumedY = refreshHeaderView.bottom - target.top
                consumed[1] = consumedY
                refreshHeaderView.offsetTopAndBottom(-consumedY)
                updateRefreshFraction(refreshHeader, refreshHeight)
            }
        }
    }

    /**
     * Returns false for every fling.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float, offsetY: Int): Boolean {
        return false
    }
}
