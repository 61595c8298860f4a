/*
 * Lays out a linear list so that the first item starts centred in the viewport. In loop mode it
 * repeats positions endlessly. On every fill and every scroll-state change it tells the adapter
 * how near each child is to the middle. Filling runs through scrollByAvailable, which asks
 * createItemView for views and hasMoreToScroll whether to keep going, while clampScrollDistance
 * stops the ends from leaving the centre. Moving to a position either scrolls an attached child
 * straight to the middle or starts a shared CenterSmoothScroller whose direction comes from
 * computeScrollVector.
 */
package com.cz.recyclerlibrary.layoutmanager.base

import android.graphics.PointF
import android.support.annotation.FloatRange
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.cz.recyclerlibrary.adapter.dynamic.DynamicAdapter
import com.cz.sample.ui.layoutmanager.BaseLinearLayoutManager

import unnamed.CenterItemClickListener
import unnamed.DebugFlags
import unnamed.ItemScrollCallback
import unnamed.OffsetListener
import unnamed.ScrollCallbackDelegate

/**
 * Linear layout manager that keeps the selected item in the center and can lay its items out in a loop.
 */
open class CenterLinearLayoutManager @JvmOverloads constructor(@RecyclerView.Orientation orientation: Int =
                                                                       RecyclerView.VERTICAL)
    : BaseLinearLayoutManager(orientation) {

    /**
     * Created lazily by smoothScrollToCenter and reused for every later call, with only the target
     * position changed.
     */
    private var smoothScroller: CenterSmoothScroller? = null
    private var positionListener: OffsetListener? = null
    /**
     * Base shift added to the offset passed to ItemScrollCallback; with ratio r, offsets run from
     * -r down to -1 before the centre and from r up to 1 after it.
     */
    private var offsetRatio: Float = 0.0f
    /**
     * When true, createItemView wraps positions and hasMoreToScroll can keep filling without end.
     */
    private var loop: Boolean = false
    /**
     * Looping fill is endless only while this is smaller than the item count; with the default 1,
     * a one-item list falls back to the base limit.
     */
    private var maxStep = 1

    /**
     * Exposed as Java static methods that take the manager explicitly.
     */
    companion object {
        @JvmStatic
        fun getSelectListener(manager: CenterLinearLayoutManager): OffsetListener?
                = manager.positionListener

        @JvmStatic
        fun getRecyclerView(manager: CenterLinearLayoutManager): RecyclerView
                = manager.attachedRecyclerView()

    }

    override fun onAttachedToWindow(recyclerView: RecyclerView) {
        super.onAttachedToWindow(recyclerView)
        // A new scroll listener is added on each attach; it reports selection changes through a
        // ScrollCallbackDelegate bound to this manager.
        val scrollListener: CenterLinearScrollListener = CenterLinearScrollListener(this)
        scrollListener.setOnSelectPositionChangedListener(ScrollCallbackDelegate(this))
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (childCount > 0) {
            // After the base layout, the layout state is reset toward START and a fill pass is
            // run, which ends by running scaleChild on every child so the adapter gets initial
            // offsets.
            updateLayoutState(BaseLinearLayoutManager.START, 0)
            scrollByAvailable(recycler, state)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (0 < itemCount) {
            // Every attached child is re-reported on each scroll-state change, such as when a
            // fling settles.
            for (i in 0..childCount - 1) {
                val child = getChildAt(i) ?: continue
                scaleChild(child)
            }
        }
    }

    /**
     * Signed distance from the centre of the child picked by findVisibleChild to half the helper's
     * end: a 200 px child starting at 500 in a 1000 px list gives 500 + 100 - 500 = 100. Returns 0
     * when no child is found.
     */
    fun getCenterOffset(): Int {
        var view: View? = findVisibleChild(0, childCount)
        if (null != view) {
            return orientationHelper().getDecoratedStart(view) + orientationHelper().getDecoratedMeasurement(view) / 2 - orientationHelper().getEnd() / 2
        }
        return 0
    }

    fun setOnSelectPositionChangedListener(listener: OffsetListener) {
        this.positionListener = listener
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
        // Existing views were placed under the old wrapping rule, so they are dropped and a fresh
        // layout is requested.
        removeAllViews()
        requestLayout()
    }

    /**
     * Reports to the adapter how far the child is from the center of the list.
     */
    open fun scaleChild(childView: View) {
        // Scale is signed by side: before the centre it runs from 0 at the start edge to -1 near
        // the centre, after it from 1 at the centre to 0 at twice the centre, and it is clamped to
        // 0 beyond those. With centre 500, children centred at 250 and 750 get -0.5 and 0.5; with
        // offsetRatio 0.2 their offsets are -0.6 and 0.6.
        val center: Int = orientationHelper().getEnd() / 2
        val childCenter = (orientationHelper().getDecoratedStart(childView) + orientationHelper().getDecoratedMeasurement(childView) /
                2)
        val scale: Float
        val offset: Float
        if (childCenter < center) {
            scale = Math.min(0.0f, -((childCenter - center) * 1f / center + 1))
            offset = -offsetRatio + (1 - offsetRatio) * scale
        } else {
            scale = Math.max(0.0f, 1 - (childCenter - center) * 1f / center)
            offset = offsetRatio + (1 - offsetRatio) * scale
        }
        if (childView.parent != null) {
            // Only a child inside a RecyclerView is reported, either to the adapter itself or to
            // the wrapped adapter of a DynamicAdapter; if neither implements ItemScrollCallback,
            // nothing is sent.
            val parent: RecyclerView? = childView.parent as RecyclerView?
            parent?.apply {
                if (this.adapter != null) {
                    if (this.adapter is ItemScrollCallback) {
                        (this.adapter as ItemScrollCallback).onItemScroll(childView, getPosition(childView),
                                this@CenterLinearLayoutManager.currentPosition(), scale, offset)
                    } else if (this.adapter is DynamicAdapter) {
                        val wrappedAdapter = (this.adapter as DynamicAdapter).getWrappedAdapter()
                        if (wrappedAdapter is ItemScrollCallback) {
                            wrappedAdapter.onItemScroll(
                                    childView, getPosition(childView), this@CenterLinearLayoutManager.currentPosition(), scale, offset)
                        }
                    }
                }
            }
        }
    }

    /**
     * The 0..1 range is only an annotation; the value is stored as given.
     */
    fun setOffsetRatio(@FloatRange(from = 0.0, to = 1.0) offsetRatio: Float) {
        this.offsetRatio = offsetRatio
    }

    fun setMaxStep(maxStep: Int) {
        this.maxStep = maxStep
    }

    override fun scrollByAvailable(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // consume is the space asked for, and the return value is that minus whatever remains in
        // the layout state after filling.
        val consume: Int = layoutState().getAvailable()
        // A negative available amount is folded into the scrolling offset before children are
        // recycled.
        if (layoutState().getAvailable() < 0) {
            layoutState().setScrollingOffset(layoutState().getScrollingOffset() + layoutState().getAvailable())
        }
        recycleChildren(recycler)
        var available: Int = layoutState().getAvailable()
        while (available > 0 && hasMoreToScroll(state)) {
            val created = createItemView(recycler, state)
            // On the first fill the budget is replaced so the first child is centred: total space
            // 1000 and a 200 px child give available 600 and offset 400, so the child spans
            // 400..600.
            if (layoutState().isFirstLayout()) {
                // The first child is placed in the middle of the available space
                val space = orientationHelper().getTotalSpace()
                val measurement = (space + orientationHelper().getDecoratedMeasurement(created)) / 2
                layoutState().setAvailable(measurement)
                layoutState().setOffset(space - layoutState().getAvailable())
                available = layoutState().getAvailable()
                layoutState().setFirstLayout(false)
            }
            addChild(created)
            val step: Int = layoutChild(created, recycler, state)
            // The offset moves by the child's size in the fill direction, and both budgets shrink
            // by it; a child larger than the rest drives them negative and ends the loop.
            layoutState().setOffset(layoutState().getOffset() + layoutState().getDirection() * step)
            layoutState().setAvailable(layoutState().getAvailable() - step)
            available -= step
        }
        // Every child, not only new ones, gets a scaleChild report after each fill.
        for (i in 0..childCount - 1) {
            val child = getChildAt(i) ?: continue
            scaleChild(child)
        }
        return consume - layoutState().getAvailable()
    }

    open fun centerOnPosition(recyclerView: RecyclerView, targetPosition: Int) {
        // Only an attached view can be centred here; a position without a view is ignored.
        val view = findViewByPosition(targetPosition)
        if (view == null) {
            return
        }
        smoothCenterView(recyclerView, view)
    }

    override fun createItemView(recycler: RecyclerView.Recycler, state: RecyclerView.State): View {
        var itemView: View
        // With a single item, position 0 is always used, whatever the layout position.
        if (1 == itemCount) {
            itemView = recycler.getViewForPosition(itemCount - 1)
        } else if (loop && layoutState().getPosition() < 0) {
            // Negative positions wrap back from the end: with 5 items, -1 maps to 4, -7 to 3 and
            // -5 to 0.
            itemView = recycler.getViewForPosition((itemCount - Math.abs(layoutState().getPosition()) % itemCount) % itemCount)
        } else {
            // Positions at or past the count wrap by modulo, so 7 becomes 2 with 5 items; this
            // branch also serves ordinary positions.
            itemView = recycler.getViewForPosition(layoutState().getPosition() % state.itemCount)
        }
        measureChildWithMargins(itemView, 0, 0)
        // The layout position advances by the fill direction only after the view is fetched, so
        // the next call gets the neighbour.
        layoutState().setPosition(layoutState().getPosition() + layoutState().getDirection())
        // A fresh CenterItemClickListener is set on every created view, recycled ones included.
        itemView.setOnClickListener(CenterItemClickListener(this))
        return itemView
    }

    /**
     * Limits the scroll so the first or last child cannot move past the center.
     */
    override fun clampScrollDistance(fillDirection: Int, available: Int, dy: Int): Int {
        var d = dy
        val abs: Int = Math.abs(d)
        if (BaseLinearLayoutManager.START == fillDirection) {
            val firstChild = getChildAt(0)
            val firstChildScrollOver: Int = orientationHelper().getDecoratedStart(firstChild)
            val startAvailable: Int = (orientationHelper().getTotalSpace() - orientationHelper().getDecoratedMeasurement(firstChild)) / 2
            // startAvailable is where the first child starts when centred: total 1000 and a 200 px
            // child give 400. If the first child starts at 300, a scroll of 250 is cut to 300 -
            // 400 = -100.
            if (startAvailable - firstChildScrollOver < abs) {
                d = firstChildScrollOver - startAvailable
            }
            if (DebugFlags.isDebug()) {
                Log.e("RecyclerView", "scrollOver:" + firstChildScrollOver + " dy:" + d + " startAvailable:" +
                        startAvailable)
            }
        } else {
            val lastIndex = childCount - 1
            val lastChild = getChildAt(lastIndex)
            val lastChildScrollOver = orientationHelper().getDecoratedEnd(lastChild)
            // endAvailable is where the last child ends when centred, (1000 + 200) / 2 = 600; with
            // its end at 700, a scroll of 250 becomes 100.
            val endAvailable = (orientationHelper().getTotalSpace() + orientationHelper().getDecoratedMeasurement(lastChild)) / 2
            if (lastChildScrollOver - endAvailable < abs) {
                d = lastChildScrollOver - endAvailable
            }
            if (DebugFlags.isDebug()) {
                Log.e("RecyclerView", "scrollOver:" + lastChildScrollOver + " dy:" + d + " endAvailable:" +
                        endAvailable)
            }
        }
        // Unclamped distances keep the sign of dy; clamped ones take the sign of the gap to the
        // centred position.
        return d
    }
    override fun hasMoreToScroll(state: RecyclerView.State): Boolean {
        // Looping with more items than maxStep reports endless content, as with 3 items and
        // maxStep 1; otherwise the base decides.
        return if (loop && maxStep < itemCount) true else super.hasMoreToScroll(state)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val itemCount: Int = state.itemCount
        val firstItemPosition = findFirstVisibleItemPosition()
        val lastItemPosition = findLastVisibleItemPosition()
        // first > last means the visible run wraps past the end in loop mode, as with 8, 9, 0, 1
        // of 10 items. The target then counts as visible if it lies at or after first, or at or
        // before last.
        if (firstItemPosition > lastItemPosition) {
            if ((firstItemPosition <= position && itemCount >= position) || (position >= 0 && lastItemPosition >= position)) {
                centerOnPosition(recyclerView, position)
            } else {
                smoothScrollToCenter(recyclerView, position)
            }
        } else {
            // Visible targets are centred with a plain smoothScrollBy; others go through the
            // smooth scroller, which must first bring them into view.
            if (firstItemPosition <= position && lastItemPosition >= position) {
                centerOnPosition(recyclerView, position)
            } else {
                smoothScrollToCenter(recyclerView, position)
            }
        }
    }

    open fun smoothCenterView(recyclerView: RecyclerView, childView: View) {
        // Same distance as getCenterOffset but for the given child, applied on whichever axis can
        // scroll, horizontal checked first.
        val offset = orientationHelper().getDecoratedStart(childView) + orientationHelper().getDecoratedMeasurement(childView) / 2 - orientationHelper().getEnd() / 2
        when {
            canScrollHorizontally() -> recyclerView.smoothScrollBy(offset, 0)
            canScrollVertically() -> recyclerView.smoothScrollBy(0, offset)
        }
    }

    open fun smoothScrollToCenter(recyclerView: RecyclerView, position: Int) {
        if (null == smoothScroller) {
            smoothScroller = object : CenterSmoothScroller(recyclerView.context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@CenterLinearLayoutManager.computeScrollVector(targetPosition)
                }
            }

        }
        // The shared scroller is given the new target before each start.
        smoothScroller?.targetPosition = position
        startSmoothScroll(smoothScroller)
    }


    fun computeScrollVector(targetPosition: Int): PointF? {
        // With no children the vector is null, which makes the scroller jump straight to the
        // target.
        if (0 == this.childCount) {
            return null
        }
        // In loop mode the direction ignores the target and depends only on whether the current
        // position is in the first half: current 3 of 10 items gives START.
        val direction: Int = if (this.loop) {
            if (currentPosition() < this.itemCount / 2) BaseLinearLayoutManager.START else BaseLinearLayoutManager.END
        } else {
            // Otherwise a target before the first visible item scrolls toward START, and any other
            // target toward END.
            if (targetPosition < this.findFirstVisibleItemPosition()) BaseLinearLayoutManager.START
            else BaseLinearLayoutManager.END
        }
        // The direction becomes the single non-zero vector component; CenterSmoothScroller applies
        // its centring shift only when that component is exactly -1 or 1.
        return if (orientation == HORIZONTAL) {
            PointF(direction.toFloat(), 0f)
        } else {
            PointF(0f, direction.toFloat())
        }
    }
}
