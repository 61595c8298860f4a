package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import cz.refreshlayout.library.RefreshLayout
import cz.refreshlayout.library.RefreshState

/**
 * How a RefreshLayout places its header and content, and moves them as the user drags.
 */
abstract class HeaderBehavior {
    lateinit var refreshLayout: RefreshLayout

    abstract fun addHeaderAndContent(header: View, content: View?)

    abstract fun layoutHeader(header: View, content: View?, left: Int, top: Int, right: Int, bottom: Int)

    abstract fun onNestedPreScroll(target: View, refreshHeader: RefreshHeader, refreshHeight: Int, dx: Int, dy: Int,
                                   offsetY: Int, consumed: IntArray)

    abstract fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float, offsetY: Int): Boolean

    abstract fun onStopRefreshScroll(target: View, refreshHeight: Int)

    open fun canRefresh() = true

    /**
     * A pull moves the header by the finger's travel over this factor.
     */
    fun dragFactor() = 3f

    fun startRefresh() {
        refreshLayout.refreshState = RefreshState.REFRESHING
    }

    /**
     * Moves the view up by dy (down when negative) over a short animation, then calls callback.
     */
    fun animateTo(view: View, dy: Int, callback: (() -> Unit)? = null) {
        var moved = 0
        val animator = ValueAnimator.ofInt(0, dy)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            view.offsetTopAndBottom(moved - value)
            moved = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.invoke()
            }
        })
        animator.start()
    }
}
