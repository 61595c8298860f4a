/*
 * Implements a pull-to-refresh that scrolls the whole refresh layout with scrollBy, so a header
 * laid out just above the top edge comes into view as scrollY goes negative. onNestedPreScroll
 * changes scrollY and calls updateRefreshState to set the header fraction and release state.
 * Flings are claimed while the layout is still pulled down. On release, onStopRefreshScroll either
 * smooth-scrolls to -refreshHeight and starts a refresh, or scrolls back to 0 and resets the
 * state. ScrollRunnable keeps the state updated each frame while the layout's scroller runs.
 */
package unnamed

import android.support.v4.view.ViewCompat
import android.support.v4.widget.ScrollerCompat
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cz.refreshlayout.library.RefreshState
import kotlin.math.abs
import kotlin.math.min

class ScrollRefreshBehavior : HeaderBehavior() {

    override fun layoutHeader(header: View, content: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // The header sits entirely above the layout's top edge, from -height to 0, so it shows
        // only when scrollY is negative.
        header.layout((refreshLayout.measuredWidth - header.measuredWidth) / 2, -header.measuredHeight,
            (refreshLayout.measuredWidth + header.measuredWidth) / 2, 0)
        refreshLayout.layoutContent()
    }

    override fun addHeaderAndContent(header: View, content: View?) {
        refreshLayout.addView(header, WRAP_CONTENT, WRAP_CONTENT)
        refreshLayout.addView(content, MATCH_PARENT, MATCH_PARENT)
    }

    override fun onNestedPreScroll(target: View, refreshHeader: RefreshHeader,
                                   refreshHeight: Int, dx: Int, dy: Int, offsetY: Int, consumed: IntArray) {
        var dy = dy
        // A pull down is clamped against offsetY: scrollY -20, offsetY 30 and dy -40 give dy = 20
        // - 30 = -10, and any offsetY below 20 gives 0.
        if (dy < 0) {
            // from up to down back to limit 0
            if (-offsetY > refreshLayout.scrollY) dy = 0 else if (-offsetY > refreshLayout.scrollY + dy) dy =
                -refreshLayout.scrollY - offsetY
        }
        // if we can not scroll vertically
        if (dy < 0 && !ViewCompat.canScrollVertically(target, dy)) {
            // Only dy / dragFactor is consumed and scrolled, so the header follows the finger more
            // slowly for a factor above 1.
            consumed[1] = (dy / dragFactor()).toInt()
            refreshLayout.scrollBy(0, (dy / dragFactor()).toInt())
            updateRefreshState(refreshHeader, refreshHeight)
        } else if (refreshLayout.scrollY < target.top) { //un refresh
            if (refreshLayout.scrollY + dy > target.top) dy = target.top - refreshLayout.scrollY
            consumed[1] = dy
            refreshLayout.scrollBy(0, dy) // consumed first the scroll
            updateRefreshState(refreshHeader, refreshHeight)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float, offsetY: Int): Boolean {
        // Returns true only while scrollY is below target.top, that is while the layout is still
        // pulled down.
        return refreshLayout.scrollY < target.top
    }

    override fun onStopRefreshScroll(target: View, refreshHeight: Int) {
        // Releasing at or past refreshHeight scrolls by -refreshHeight - scrollY, e.g. scrollY
        // -150 and height 100 give 50, ending at -100; a completed refresh or a shorter pull
        // scrolls by -scrollY back to 0.
        if (!refreshLayout.isRefreshState(RefreshState.REFRESHING_COMPLETE)
            && -refreshLayout.scrollY >= refreshHeight
        ) {
            refreshLayout.smoothScroll(
                0,
                refreshLayout.scrollY,
                0,
                -refreshHeight - refreshLayout.scrollY
            )
            if (!refreshLayout.isRefreshing)
                startRefresh()
        } else {
            refreshLayout.smoothScroll(
                0,
                refreshLayout.scrollY,
                0,
                -refreshLayout.scrollY
            )
            refreshLayout.refreshState = RefreshState.NONE
        }
    }

    /**
     * 刷新时候非滑动阶段也会被调用
     * @param force 为true时即使正在刷新也会更新状态
     */
    fun updateRefreshState(refreshHeader: RefreshHeader, refreshHeight: Int, force: Boolean = false) {
        // While refreshing, the header keeps its state unless force is true, as it is for
        // animation frames.
        if (!force && refreshLayout.isRefreshing) {
            return
        }
        // Uses the size of scrollY, e.g. scrollY -60 with refreshHeight 120 gives 0.5, and scrollY
        // -200 is capped at 1.
        val fraction = min(1f, abs(refreshLayout.scrollY) * 1.0f / refreshHeight)
        refreshHeader.setFraction(fraction)
        refreshLayout.refreshState = if (1f <= fraction) RefreshState.RELEASE_TO_REFRESHING else RefreshState.RELEASE_TO_CANCEL
    }

    /**
     * Polls refreshLayout.refreshScroller once per posted frame; computeScrollOffset advances the
     * scroller, and once it reports the end, callback runs instead of another post.
     */
    internal inner class ScrollRunnable : Runnable {
        /**
         * Runs once the scroller stops; when null, the runnable simply ends.
         */
        var callback: (() -> Unit)? = null
        override fun run() {
            val scroller: ScrollerCompat = refreshLayout.refreshScroller

            if ((scroller.isFinished
                        || !scroller.computeScrollOffset())
            ) {
                callback?.invoke()
            } else {
                // the scroller isn't finished, so post to the next frame
                updateRefreshState(
                    refreshLayout.refreshHeader, refreshLayout.refreshHeight, true
                )
                refreshLayout.postDelayed(this, 16L)
            }
        }
    }

    private val scrollRunnable: ScrollRunnable = ScrollRunnable()

}
