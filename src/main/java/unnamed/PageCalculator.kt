package unnamed

import android.view.VelocityTracker
import android.view.View
import cz.zalrefen.viewpager.NewViewPager

/**
 * Picks the horizontal or the vertical value for a NewViewPager, by its orientation.
 */
class PageCalculator(private val pager: NewViewPager, private var orientation: Int, private val pageMargin: Int) {

    private val horizontal: Boolean
        get() = NewViewPager.ORIENTATION_HORIZONTAL == orientation

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun scrollPosition(x: Int, y: Int): Int = if (horizontal) x else y

    fun primaryDistance(x: Float, y: Float): Float = if (horizontal) x else y

    fun secondaryDistance(x: Float, y: Float): Float = if (horizontal) y else x

    fun canScroll(view: View, dx: Int, dy: Int): Boolean =
            if (horizontal) view.canScrollHorizontally(dx) else view.canScrollVertically(dy)

    fun disallowIntercept(horizontalMove: Boolean, verticalMove: Boolean): Boolean =
            if (horizontal) horizontalMove else verticalMove

    fun pageVelocity(tracker: VelocityTracker?, pointerId: Int): Int =
            (if (horizontal) tracker?.getXVelocity(pointerId) else tracker?.getYVelocity(pointerId))?.toInt() ?: 0

    /** Width (or height) of one page. */
    fun pageStride(): Int = if (horizontal) pager.width else pager.height

    /** One page with its margin: the scroll distance from one page to the next. */
    fun pageSize(): Int = pageStride() + pageMargin

    fun offsetX(stride: Int): Int = if (horizontal) stride else 0

    fun offsetY(stride: Int): Int = if (horizontal) 0 else stride

    fun scrollXFor(item: Int): Int = offsetX(item * pageSize())

    fun scrollYFor(item: Int): Int = offsetY(item * pageSize())

    /** The touch x in the content of the scrolled group, which its children's left and right bound. */
    fun relativeScroll(x: Int, y: Int, scrollX: Int, scrollY: Int): Int = x + scrollX
}
