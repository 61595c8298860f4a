/*
 * A view group that holds a header view and a content view. It leaves their placement, and its
 * vertical nested-scroll handling, to a HeaderBehavior, and links itself to that behavior when it
 * is built. Each measure pass records the header's height. That height goes to the behavior on
 * every pre-scroll and when the gesture stops. The scroller moves the layout itself, frame by
 * frame, through computeScroll.
 */
package cz.refreshlayout.library

import android.content.Context
import android.support.v4.view.NestedScrollingParent
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ScrollerCompat
import android.view.View
import android.view.ViewGroup
import unnamed.HeaderBehavior
import unnamed.RefreshHeader

/**
 * Holds a refresh header and the content; the behavior places them and moves them as the content
 * is dragged past its top (nested scrolling). A pull is limited to the layout's height.
 */
class RefreshLayout(context: Context, val behavior: HeaderBehavior, val refreshHeader: RefreshHeader,
                    val refreshHeaderView: View, val refreshView: View) : ViewGroup(context), NestedScrollingParent {
    /**
     * Starts at NONE; in this class it is only read, through isRefreshing and isRefreshState.
     */
    var refreshState = RefreshState.NONE
    /**
     * Stays 0 until the first onMeasure.
     */
    var refreshHeight = 0
    val refreshScroller: ScrollerCompat = ScrollerCompat.create(context)
    /**
     * True in both REFRESHING and REFRESHING_COMPLETE, so the completing stage still counts as
     * refreshing.
     */
    val isRefreshing: Boolean
        get() = refreshState == RefreshState.REFRESHING || refreshState == RefreshState.REFRESHING_COMPLETE

    init {
        // Set first, so this layout is already known to the behavior when addHeaderAndContent
        // runs.
        behavior.refreshLayout = this
        behavior.addHeaderAndContent(refreshHeaderView, refreshView)
    }

    fun isRefreshState(state: RefreshState) = refreshState == state

    fun layoutContent() {
        refreshView.layout(0, 0, measuredWidth, measuredHeight)
    }

    fun smoothScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        // The scroller only records the start and the delta. The invalidation makes computeScroll
        // run on the next frame and apply them.
        refreshScroller.startScroll(startX, startY, dx, dy)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun computeScroll() {
        // Turns false once the scroll has finished, which ends the chain of reposts.
        if (refreshScroller.computeScrollOffset()) {
            // Scrolls the whole layout, so the header and the content move together.
            scrollTo(refreshScroller.currX, refreshScroller.currY)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super has set this view's own size; the children get the parent's specs
        // unchanged.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        refreshHeight = refreshHeaderView.measuredHeight
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        behavior.layoutHeader(refreshHeaderView, refreshView, l, t, r, b)
    }

    /**
     * Joins only nested scrolls that include the vertical axis; for example, axes =
     * SCROLL_AXIS_HORIZONTAL gives false.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int) = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // The behavior fills consumed with what it takes, and the child scrolls by the rest.
        behavior.onNestedPreScroll(target, refreshHeader, refreshHeight, dx, dy, height, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) =
        behavior.onNestedPreFling(target, velocityX, velocityY, height)

    override fun onStopNestedScroll(target: View) {
        behavior.onStopRefreshScroll(target, refreshHeight)
    }
}
