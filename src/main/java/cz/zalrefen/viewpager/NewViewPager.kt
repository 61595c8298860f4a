/*
 * Shows adapter-supplied pages side by side along one axis, one page stride apart, and moves
 * between them by drag, fling or code, optionally wrapping past either end. Touches pass through
 * onInterceptTouchEvent and onTouchEvent, which measure motion against touchSlop and scroll the
 * view directly while dragging; on release determineTargetPage picks a page for
 * setCurrentItemInternal. That method updates currentItem and calls populate, which attaches views
 * within offscreenPageLimit of it and sends the rest to ViewRecycler, then it either jumps or
 * starts the Scroller that computeScroll drives until finishScroll resets state and repopulates.
 * While cycling, item positions are virtual (negative or past the count), and toRealPosition maps
 * them back for the adapter, recycler and listeners.
 */
package cz.zalrefen.viewpager

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.support.v4.view.ViewCompat
import android.support.v4.widget.EdgeEffectCompat
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import cz.zalrefen.R
import cz.zalrefen.adapter.NewPagerAdapter
import java.util.LinkedList
import unnamed.ItemInfoComparator
import unnamed.PageCalculator
import unnamed.ViewPagerAutoScroll
import unnamed.WidgetDebugFlags

open class NewViewPager @JvmOverloads constructor
    (context: Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    // Positions given to onPageScrolled and onPageSelected have already gone through
    // toRealPosition, so they are adapter indices even while cycling.
    interface OnPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

        fun onPageSelected(position: Int)

        /**
         * Receives scrollStateIdle, scrollStateDragging or scrollStateSettling (0, 1, 2), and only
         * when the state actually changes.
         */
        fun onPageScrollStateChanged(state: Int)
    }

    // Static helpers that take a pager and forward to its members; notifyAdapterChanged triggers
    // the full child rebuild in dataSetChanged.
    companion object {
        @JvmField
        val ORIENTATION_HORIZONTAL = 0

        @JvmField
        val ORIENTATION_VERTICAL = 1

        fun notifyAdapterChanged(pager: NewViewPager) {
            pager.dataSetChanged()
        }

        fun getAutoScrollInterval(pager: NewViewPager) = pager.autoScrollInterval

        fun isAutoScrollPending(pager: NewViewPager) = pager.autoScrollPending

        fun getCurrentItem(pager: NewViewPager) = pager.currentItem
    }

    // Pools detached page views in one FIFO queue per real adapter position, so addNewItem gets
    // back a view last used for the same real position.
    inner class ViewRecycler {
        val recycledViews = mutableMapOf<Int, LinkedList<View>>()

        fun addRecycledView(position: Int, view: View) {
            // toRealPosition leaves a position already in range unchanged, so callers that have
            // mapped it already get the same key.
            val realPosition = toRealPosition(position)
            recycledViews.getOrPut(realPosition) { LinkedList<View>() }.addLast(view)
        }

        fun getRecycledView(position: Int): View? {
            val realPosition = toRealPosition(position)
            // Gives null when that position has no queue or its queue is empty, since pollFirst
            // returns null on an empty LinkedList.
            return recycledViews[realPosition]?.pollFirst()
        }

        fun clearRecycled() = recycledViews.clear()
    }

    // Both callbacks lead to the same full rebuild in dataSetChanged.
    private inner class AdapterDataObserver : DataSetObserver() {
        override fun onChanged() {
            NewViewPager.notifyAdapterChanged(this@NewViewPager)
        }

        override fun onInvalidated() {
            NewViewPager.notifyAdapterChanged(this@NewViewPager)
        }
    }

    // position is the virtual position, which can be negative or past the adapter count while
    // cycling; layout and window checks use it, while the adapter and recycler get the mapped
    // value.
    class ItemInfo(val view: View?,
                   val position: Int) {
        /**
         * Set on every item by setCurrentItemInternal for a jump beyond offscreenPageLimit;
         * populate removes stale items, and finishScroll clears the flags and forces a repopulate.
         */
        var stale = false
    }

    var touchSlop = 0
    var initialMotionX = 0f
    var initialMotionY = 0f
    var lastMotionX = 0f
    var lastMotionY = 0f
    var velocityTracker : VelocityTracker? = null
    var minFlingVelocity = 0
    var maxFlingVelocity = 0
    // Minimum drag length along the paging axis, in pixels, for a release to count as a fling;
    // init derives it from minFlingDistanceDp.
    var minFlingDistance = 0
    // setAdapter and dataSetChanged clear this when the adapter has minCirculateCount items or
    // fewer.
    var cycle = false//default no cycle
    // set while a pager set to cycle does not, because its adapter has too few items
    private var cycleSuspended = false
    // Scroll duration in milliseconds used when smoothScrollTo is called with fixedDuration true,
    // in place of computeSettleDuration.
    var autoScrollDuration = 1000
    var autoScrollInterval = 3000L //default scroll interval
    //cycle is only enabled when the item count is greater than this
    var minCirculateCount = 1
    var autoScroll = false//if auto start default
    @JvmField
    var autoScrollPending = false//if auto scroll pending
    // The backing field starts as ORIENTATION_HORIZONTAL without running the setter; later
    // assignments, including the one in init, also update pageCalculator and reset to page 0.
    var orientation = ORIENTATION_HORIZONTAL
        set(value) {
            field = value
            pageCalculator.setOrientation(orientation)
            //reset position
            scrollTo(0, 0)
            currentItem = 0
            //reset view layout
            requestLayout()
        }
    @JvmField
    var pageMargin = 0
    @JvmField
    val pageCalculator = PageCalculator(this, ORIENTATION_HORIZONTAL, pageMargin)
    private val autoScrollTask = ViewPagerAutoScroll(this)
    val maxSettleDuration = 600
    val minFlingDistanceDp = 25
    @JvmField
    val recycler = ViewRecycler()
    private var adapter : NewPagerAdapter? = null
    private var observer : AdapterDataObserver? = null
    // Attached pages, re-sorted with ItemInfoComparator at the end of each populate; onLayout
    // looks up each child's position here.
    val items = mutableListOf<ItemInfo>()
    var currentItem = 0
    var needsLayout = false
    val scroller = Scroller(context)
    // While true, populate returns at once, so no children are added or removed during a settle
    // started by a finger release; finishScroll clears it.
    var settling = false
    // True from the start of a smoothScrollTo animation until finishScroll, which uses it to
    // decide whether to abort the Scroller and repopulate.
    var scrolling = false
    // Number of pages kept attached on each side of currentItem.
    var offscreenPageLimit = 1
    // Count seen at the last adapter change; dataSetChanged repopulates only when the new count
    // differs.
    var lastItemCount = 0
    private val scrollStateIdle = 0
    private val scrollStateDragging = 1
    private val scrollStateSettling = 2
    private var scrollState = scrollStateIdle
    var onPageChangeListeners: MutableList<OnPageChangeListener>? = null
    // leftEdgeEffect marks the start edge (left or top) and rightEdgeEffect the end edge (right or
    // bottom), whichever the orientation.
    val leftEdgeEffect = EdgeEffectCompat(context)
    val rightEdgeEffect = EdgeEffectCompat(context)
    var isBeingDragged = false
    var isUnableToDrag = false

    init {
        // Without this a ViewGroup skips draw(), and the edge effects drawn there would never
        // appear.
        setWillNotDraw(false)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        isFocusable = true
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        val metric = context.resources.displayMetrics
        // For example, 25 dp at a density of 2.0 gives a 50 px minimum fling distance.
        minFlingDistance = (minFlingDistanceDp * metric.density).toInt()//min fling distance
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewViewPager)
        cycle = typedArray.getBoolean(R.styleable.NewViewPager_np_cycle, false)
        autoScrollDuration = typedArray.getInteger(R.styleable.NewViewPager_np_autoScrollDuration,1000)
        autoScrollInterval = typedArray.getInteger(R.styleable.NewViewPager_np_autoScrollInterval,3000).toLong()
        minCirculateCount = typedArray.getInteger(R.styleable.NewViewPager_np_minCirculateCount, 1)
        autoScroll = typedArray.getBoolean(R.styleable.NewViewPager_np_autoScroll, false)
        // Goes through the setter; pageCalculator is declared above this init block and so already
        // exists when the setter calls it.
        orientation = typedArray.getInt(R.styleable.NewViewPager_np_orientation,
                ORIENTATION_HORIZONTAL )
        typedArray.recycle()
    }

    fun getPagerAdapter() : NewPagerAdapter? {
        return adapter
    }

    // Listeners hear about real transitions only; setting the current state again is ignored.
    private fun setScrollState(newState: Int) {
        if (scrollState == newState) {
            return
        }

        scrollState = newState
        if (onPageChangeListeners != null) {
            for (onPageChangeListener : OnPageChangeListener in onPageChangeListeners!!) {
                onPageChangeListener.onPageScrollStateChanged(newState)
            }
        }
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener) {
        // The listener list is created on the first registration, so with no listeners it stays
        // null.
        if (onPageChangeListeners == null) {
            onPageChangeListeners = mutableListOf<OnPageChangeListener>()
        }
        onPageChangeListeners?.add(listener)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        val itemCount = (adapter?.count ) ?: 0
        // A vertical pager does not scroll horizontally.
        if (null == adapter || itemCount == 0 || !isHorizontal) {
            return false
        }
        val width = getWidth()
        val scrollX = getScrollX()
        // For example, a 1080 px wide pager with 3 items can scroll right until scrollX reaches
        // 2160, the start of the last page.
        val maxOffset = width * (itemCount - 1)
        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "direction:${direction} " +
                "scrollX:${scrollX} " +
                "${maxOffset}")
        // When cycling, any offset short of the integer extremes counts as scrollable, so the
        // pager reports it can scroll both ways; a direction of zero gives false.
        if (direction < 0) {
            //to left
            return (scrollX > if(cycle) -Int.MAX_VALUE else 0)
        } else if (direction > 0) {
            //to right
            return (scrollX < if(cycle) Int.MAX_VALUE else maxOffset)
        }
        return  false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        val itemCount = (adapter?.count ) ?: 0
        // A horizontal pager does not scroll vertically.
        if (null == adapter || itemCount == 0 || isHorizontal) {
            return false
        }
        val height = getHeight()
        val scrollY = getScrollY()
        // Same limit as the horizontal case, measured in heights: 3 items at 1920 px give 3840.
        val maxOffset = height * (itemCount - 1)
        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "direction:${direction} " +
                "scrollY:${scrollY} " +
                "${maxOffset}")
        if (direction < 0) {
            //to top
            return (scrollY > if(cycle) -Int.MAX_VALUE else 0)
        } else if (direction > 0) {
            //to bottom
            return (scrollY < if(cycle) Int.MAX_VALUE else maxOffset)
        }
        return  false
    }

    override fun computeScroll() {
        // Runs during each draw; while the Scroller still has distance left it moves the view and
        // requests another frame, and once finished it falls through to finishScroll.
        if (!scroller.isFinished && scroller.computeScrollOffset()) {
            val oldX = getScrollX()
            val oldY = getScrollY()
            val x = scroller.currX
            val y = scroller.currY

            if (oldX != x || oldY != y) {
                scrollTo(x, y)
                // Listeners get the offset along the paging axis that pageCalculator derives from
                // the new scroll position.
                dispatchPageScrolled(pageCalculator.scrollPosition(x, y))
            }
            // Keep on drawing until the animation has finished.
            ViewCompat.postInvalidateOnAnimation(this)
            return
        }
        // Done with scroll, clean up state.
        finishScroll()
    }

    override fun dispatchTouchEvent(v: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(v)
    }

    override fun draw(canvas: Canvas) {
        // The edge effects are drawn after super.draw so they sit on top of the pages.
        super.draw(canvas)
        val curAdapter = adapter ?: return
        var needsInvalidate = false
        val overScrollMode = getOverScrollMode()
        // Glows are shown only with OVER_SCROLL_ALWAYS, or with OVER_SCROLL_IF_CONTENT_SCROLLS
        // when there are at least two items; otherwise any running glow is stopped.
        if (overScrollMode != View.OVER_SCROLL_ALWAYS &&
                (overScrollMode != View.OVER_SCROLL_IF_CONTENT_SCROLLS
                        || curAdapter.count <= 1)) {
            //over scroll disabled, or only one item, do not need draw
            leftEdgeEffect.finish()
            rightEdgeEffect.finish()
        } else {
            if (! leftEdgeEffect.isFinished) {
                val restoreCount = canvas.save()
                val height = getHeight() - getPaddingTop() - getPaddingBottom()
                // A glow draws along the top of its bounds; rotating 270° and shifting by the
                // padded height lays it along the left edge at scroll x = 0. A vertical pager
                // leaves the canvas as is, so the glow stays on top.
                if(isHorizontal) {
                    canvas.rotate(270f)
                    canvas.translate((-height + getPaddingTop()).toFloat(), 0f)
                }
                leftEdgeEffect.setSize(getWidth(), height)
                needsInvalidate = leftEdgeEffect.draw(canvas)
                canvas.restoreToCount(restoreCount)
            }
            if (! rightEdgeEffect.isFinished) {
                val restoreCount = canvas.save()
                val width = getWidth()
                val height = getHeight() - getPaddingTop() - getPaddingBottom()
                val itemCount = curAdapter.count
                if(isHorizontal) {
                    // After a 90° rotation the canvas y axis points toward screen left, so this
                    // translation puts the glow at x = itemCount * (width + pageMargin) -
                    // pageMargin, the far edge of the last page.
                    canvas.rotate(90f)
                    canvas.translate((-getPaddingTop()).toFloat(), (-itemCount * (width + pageMargin) + pageMargin).toFloat())
                } else {
                    // Shifts to the bottom of the visible area (height + scrollY) and flips 180°
                    // so the glow rises from the bottom edge.
                    canvas.translate((-width).toFloat(), (height + getScrollY()).toFloat())
                    canvas.rotate(180f, width.toFloat(), 0f)
                }
                rightEdgeEffect.setSize(width, height)
                // The results are OR-ed so that either glow still animating keeps invalidating.
                needsInvalidate = needsInvalidate or rightEdgeEffect.draw(canvas)
                canvas.restoreToCount(restoreCount)
            }
        }
        if (needsInvalidate) {
            // Keep animating
            invalidate()
        }
    }

    fun populate() {
        val curAdapter = adapter
        // Views are only created once an adapter is set, the view is attached to a window and no
        // release-settle is running; onMeasure and onLayout call this again later.
        if (null == curAdapter || settling || windowToken == null) {
            return
        }
        curAdapter.startUpdate(this)
        //offscreenPageLimit is created page limit left and right
        val pagerCount = curAdapter.getCount()

        // The window around currentItem: with limit 1 and 5 items, currentItem 0 gives [0, 1]
        // without cycle and [-1, 1] with cycle, where -1 maps to real position 4.
        val startPos = if(cycle) currentItem - offscreenPageLimit else Math.max(0, currentItem - offscreenPageLimit)
        val endPos = if(cycle) currentItem + offscreenPageLimit else Math.min(pagerCount - 1, currentItem + offscreenPageLimit)

        //recycler
        val removeItems = items.filter { v ->
            return@filter !(v.position >= startPos
                    && v.position <= endPos
                    || v.stale)//need recycle if mark stale
        }
        // Removes items outside the window or marked stale and puts their views back into the
        // recycler, keyed by real position.
        removeItems.forEach { removeItem ->
            items.remove(removeItem)
            removeAndRecycleView(removeItem.position, removeItem.view)
        }

        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "populating: " +
                "startPos=${startPos} endPos=${endPos} " +
                "count:" + pagerCount + " " + items.size)
        // Creates only the missing positions, so an item already attached at a position is never
        // duplicated.
        for (needCreatePosition in startPos..endPos) {
            //need create view
            val check = items.find { item : ItemInfo -> item.position == needCreatePosition }
            if (check == null) {
                addNewItem(needCreatePosition)
            }
        }
        //sort
        items.sortWith(ItemInfoComparator.INSTANCE)
        val focusItem = items.firstOrNull { itemInfo: ItemInfo ->
            itemInfo.position == currentItem
        }
        focusItem?.view?.let {
            // Passes currentItem as stored, which can be a virtual position while cycling.
            curAdapter.setPrimaryItem(this, currentItem, it)
        }
        curAdapter.finishUpdate(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This method JUST determines whether we want to intercept the motion.
        // If we return true, onMotionEvent will be called and we do the actual
        // scrolling there.

        val action = ev.action and MotionEvent.ACTION_MASK

        // Any gesture end reaching the intercept path smooth-scrolls back to currentItem with zero
        // velocity, and endDrag reschedules auto scroll.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
            // save the final currentItem
            setCurrentItemInternal(currentItem, true, 0)
            endDrag()
            if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "onInterceptTouchEvent cancel!")
            return false
        } else if (action != MotionEvent.ACTION_DOWN) {
            // Once a gesture is claimed or given up, later events reuse that decision until the
            // next ACTION_DOWN resets both flags.
            if (isBeingDragged) {
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Intercept returning true!")
                return true
            }
            if (isUnableToDrag) {
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Intercept returning false!")
                return false
            }
        }

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                val diffX = x - lastMotionX
                val diffY = y - lastMotionY
                val primaryDiff = pageCalculator.primaryDistance(Math.abs(diffX), Math.abs(diffY))
                val secondaryDiff = pageCalculator.secondaryDistance(Math.abs(diffX), Math.abs(diffY))
                // canScroll receives the negated deltas, since a finger moving right scrolls the
                // content toward lower offsets.
                val canScroll = pageCalculator.canScroll(this, -diffX.toInt(), -diffY.toInt())
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "IMoved_ x to $x,$y diff=$primaryDiff canScroll:$canScroll")
                // Is there a child view that can scroll in the right direction?
                val needsDispatch = 0f != pageCalculator.primaryDistance(diffX, diffY) &&
                        canScrollChildren(this, false, diffX.toInt(), diffY.toInt(), x.toInt(), y.toInt())
                // A child under the finger that can scroll along the paging axis takes the
                // gesture; isUnableToDrag keeps the pager out until the next ACTION_DOWN.
                if (needsDispatch) {
                    if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Nested view has scroll x to $x,$y diff=$primaryDiff ")
                    lastMotionX = x
                    lastMotionY = y
                    initialMotionX = lastMotionX
                    initialMotionY = lastMotionY
                    isUnableToDrag = true
                    return false
                }
                // Movement along the paging axis beyond touchSlop claims the drag; movement across
                // it beyond touchSlop gives the gesture up instead.
                if (primaryDiff > touchSlop) {
                    if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Starting drag!")
                    isBeingDragged = true
                    // When the pager cannot scroll that way, the gesture is still claimed, but the
                    // state stays as it was and the parent is not told to stop intercepting.
                    if (!pageCalculator.canScroll(this, -diffX.toInt(), -diffY.toInt())) {
                        return isBeingDragged
                    }
                    setScrollState(scrollStateDragging)
                    if (isHorizontal) {
                        // Moves the reference point touchSlop past the initial touch, so the first
                        // drag step excludes the slop: initial 100, slop 16, finger at 130 gives
                        // lastMotionX 116 and a 14 px first scroll.
                        lastMotionX = if (diffX > 0) initialMotionX + touchSlop else initialMotionX - touchSlop
                        lastMotionY = y
                    } else {
                        lastMotionX = x
                        lastMotionY = if (diffY > 0) initialMotionY + touchSlop else initialMotionY - touchSlop
                    }
                    //request touch events
                    getParent().requestDisallowInterceptTouchEvent(true)
                } else if (secondaryDiff > touchSlop) {
                    if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Starting unable to drag:" + secondaryDiff)
                    isUnableToDrag = true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                initialMotionX = ev.x
                initialMotionY = ev.y
                lastMotionX = initialMotionX
                lastMotionY = initialMotionY
                // A touch cancels the pending auto scroll; endDrag posts it again when the gesture
                // ends.
                removeCallbacks(autoScrollTask)
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Down at $lastMotionX,$lastMotionY mIsBeingDragged=$isBeingDragged"
                        + " mIsUnableToDrag=$isUnableToDrag scrollState:$scrollState interval:" +
                        "${Math.abs(scroller.finalX - scroller.currX)} $touchSlop")
                // The scroller's remaining distance along the paging axis is compared with
                // touchSlop when deciding to catch a settling pager.
                if (scrollState == scrollStateSettling && Math.abs(pageCalculator.scrollPosition(scroller.finalX - scroller.currX, scroller.finalY - scroller.currY)) > touchSlop) {
                    // Let the user 'catch' the pager as it animates.
                    isBeingDragged = true
                    isUnableToDrag = false
                    // Catching the pager mid-settle claims the gesture at once, so the next moves
                    // drag from the current offset.
                    setScrollState(scrollStateDragging)
                } else {
                    // finishScroll runs before the new gesture, so any pending stale repopulate
                    // happens before the drag starts.
                    finishScroll()
                    isBeingDragged = false
                    isUnableToDrag = false
                }
            }
        }

        // Once a drag is claimed, events go to onTouchEvent, which feeds the tracker itself.
        if (! isBeingDragged) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(ev)
        }
        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "end_isBeingDragged:"+isBeingDragged+" isUnableToDrag:"+isUnableToDrag)
        return isBeingDragged
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // populate runs first so children created for the current window get positions in the same
        // pass.
        populate()
        val size = getChildCount()
        val interval = pageCalculator.pageStride()
        //stack position[left->right or top->bottom]
        val paddingLeft = getPaddingLeft()
        val paddingTop = getPaddingTop()
        for (i in 0 until size) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val itemInfo = items.firstOrNull { item : ItemInfo ->
                item.view == child }
            if (itemInfo != null) {
                // Offsets come from the virtual position, so with pageMargin 0 and a 1080 px
                // stride, position -1 is placed at -1080; this lets a cycling pager scroll to
                // negative offsets.
                val stride = (pageMargin + interval) * itemInfo.position
                val cl = pageCalculator.offsetX(stride) + paddingLeft
                val ct = pageCalculator.offsetY(stride) + paddingTop
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight())
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "layout:${cl} ${ct} " +
                        "${cl + child.measuredWidth} ${ct + child.measuredHeight}")
            }
        }
        needsLayout = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defWidth = View.getDefaultSize(0, widthMeasureSpec)
        val defHeight = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(defWidth, defHeight)
        // Each child gets exactly the padded content area, whatever its own layout params ask for.
        val childWidthSize = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
        val childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "childWidthSize:$childWidthSize childHeightSize:$childHeightSize")
        // Called before measuring so that children added here get measured in this pass.
        populate()
        (0 until getChildCount()).map { i ->
                            getChildAt(i)
                        }.filter { childView ->
                            childView.visibility != View.GONE
                        }.forEach { childView ->
                            val widthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
                            val heightSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY)
                            childView.measure(widthSpec, heightSpec)
                        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "onTouchEvent:${ev.action} "+
                "${ev.x},${ev.x}")
        // A down that starts on a screen edge is refused, so the rest of that gesture goes
        // elsewhere.
        if (ev.action == MotionEvent.ACTION_DOWN && ev.edgeFlags != 0) {
            return false
        }

        val adapter = adapter
        // With no adapter or no items, every touch is refused.
        if (null == adapter || adapter.count == 0) {
            // Nothing to present or scroll; nothing to touch.
            return false
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(ev)

        var needsInvalidate = false
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                finishScroll()
                initialMotionX = ev.x
                initialMotionY = ev.y
                lastMotionX = initialMotionX
                lastMotionY = initialMotionY
                getParent().requestDisallowInterceptTouchEvent(true)
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Moved x to ${ev.x},${ev.x}")
            }
            MotionEvent.ACTION_UP -> {
                if (isBeingDragged) {
                    val tracker = velocityTracker
                    // Velocity in pixels per second, capped at maxFlingVelocity.
                    tracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val initialVelocity = pageCalculator.pageVelocity(tracker, 0)
                    // Keeps the populate inside setCurrentItemInternal from changing children
                    // during the settle; finishScroll clears it when the animation ends and
                    // repopulates because scrolling was set.
                    settling = true
                    val pageSize = pageCalculator.pageSize()
                    val scroll = pageCalculator.scrollPosition(getScrollX(), getScrollY())
                    var currentPage = scroll / pageSize
                    // Rounds toward negative infinity for negative offsets: scroll -300 with
                    // pageSize 1080 gives page -1 instead of 0.
                    currentPage = if (scroll < 0) currentPage - 1 else currentPage
                    if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "scroll:${scroll} currentPage:${currentPage}")
                    // The remainder keeps the sign of scroll, so scroll 700 gives 0.648 and scroll
                    // -300 gives about -0.278.
                    val pageOffset = (scroll % pageSize).toFloat() / pageSize
                    val x = ev.x
                    val y = ev.y
                    // Total finger travel along the paging axis since the down, used by
                    // determineTargetPage against minFlingDistance.
                    val totalDelta = if (isHorizontal) (x - initialMotionX).toInt() else (y - initialMotionY).toInt()
                    setCurrentItemInternal(determineTargetPage(currentPage, pageOffset, initialVelocity, totalDelta), true, initialVelocity)

                    needsInvalidate = needsInvalidate or leftEdgeEffect.onRelease()
                    needsInvalidate = needsInvalidate or rightEdgeEffect.onRelease()

                    endDrag()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isBeingDragged) {
                    val x = ev.x
                    val y = ev.y
                    val xDiff = Math.abs(x - lastMotionX)
                    val yDiff = Math.abs(y - lastMotionY)
                    val primaryDiff = pageCalculator.primaryDistance(xDiff, yDiff)
                    // pageCalculator receives which axis the finger moved more on, and the result
                    // decides whether the parent may still intercept.
                    val disallowIntercept = pageCalculator.disallowIntercept(
                            xDiff >= yDiff, yDiff >= xDiff)
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                    if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "Moved x to $x,$y diff=$xDiff $yDiff touchSlop:$touchSlop")
                    if (primaryDiff > touchSlop) {
                        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "onTouch Starting drag!")
                        isBeingDragged = true
                        parent.requestDisallowInterceptTouchEvent(true)
                        lastMotionX = x
                        lastMotionY = y
                        setScrollState(scrollStateDragging)
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (isBeingDragged) {
                    // Scroll to follow the motion event
                    val x = ev.x
                    val y = ev.y

                    // Only the paging axis follows the finger; the other scroll coordinate keeps
                    // its current value.
                    var scrollStart = if (isHorizontal) scrollX + (lastMotionX - x) else scrollX.toFloat()
                    var scrollEnd = if (isHorizontal) scrollY.toFloat() else scrollY + (lastMotionY - y)
                    lastMotionX = x
                    lastMotionY = y
                    val pageSize = pageCalculator.pageSize()
                    if (!cycle) {
                        //last one pos
                        val lastItemPos = adapter.count - 1
                        // Without cycle, a drag can move at most one page either side of
                        // currentItem: currentItem 0 with 3 items and pageSize 1080 gives [0,
                        // 1080].
                        val startBound = Math.max(0, currentItem - 1) * pageSize.toFloat()
                        val endBound = pageSize.toFloat() * Math.min(currentItem + 1, lastItemPos)
                        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "startBound:$startBound "
                                + "endBound:$endBound "
                                + "scrollStart:" + scrollStart
                                + " scrollEnd:" + scrollEnd)
                        if (isHorizontal) {
                            if (scrollStart < startBound) {
                                // The glow is pulled only when the bound is the real start of the
                                // list, by the overshoot as a fraction of the width.
                                needsInvalidate = if (startBound == 0f) {
                                    leftEdgeEffect.onPull(Math.abs(-scrollStart) / getWidth(), 0f)
                                } else {
                                    false
                                }
                                scrollStart = startBound
                            } else if (scrollStart > endBound) {
                                // Likewise the end glow is pulled only when endBound is the last
                                // page's offset, not an inner page limit.
                                needsInvalidate = if (endBound == (lastItemPos * pageSize).toFloat()) {
                                    rightEdgeEffect.onPull(Math.abs(scrollStart - endBound) / getWidth(), 0f)
                                } else {
                                    false
                                }
                                scrollStart = endBound
                            }
                        } else {
                            //top bottom
                            if (scrollEnd < startBound) {
                                needsInvalidate = if (startBound == 0f) {
                                    leftEdgeEffect.onPull(Math.abs(-scrollEnd) / getHeight(), 0f)
                                } else {
                                    false
                                }
                                scrollEnd = startBound
                            } else if (scrollEnd > endBound) {
                                needsInvalidate = if (endBound == (lastItemPos * pageSize).toFloat()) {
                                    rightEdgeEffect.onPull(Math.abs(scrollEnd - endBound) / getHeight(), 0f)
                                } else {
                                    false
                                }
                                scrollEnd = endBound
                            }
                        }
                    }
                    if (isHorizontal) {
                        // Carries the fractional part left by truncation into lastMotion, so a
                        // target of 100.6 scrolls to 100 and the next move includes the 0.6 px
                        // instead of losing it.
                        lastMotionX += scrollStart - scrollStart.toInt()
                    } else {
                        lastMotionY += scrollEnd - scrollEnd.toInt()
                    }
                    scrollTo(scrollStart.toInt(), scrollEnd.toInt())
                    // The scroll offset is sent to listeners on every drag step.
                    dispatchPageScrolled(pageCalculator.scrollPosition(scrollStart.toInt(), scrollEnd.toInt()))
                    if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "scrollStart:${scrollStart} "+
                            "scrollEnd:${scrollEnd} "+
                            "isBeingDragged:${isBeingDragged}"+
                            " isUnableToDrag:${isUnableToDrag}")
                }
            }
            // A cancelled drag smooth-scrolls back to currentItem and releases the tracker.
            MotionEvent.ACTION_CANCEL -> if (isBeingDragged) {
                if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "cancel:$currentItem")
                setCurrentItemInternal(currentItem, true, 0)
                endDrag()
            }
        }

        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
        // Every touch that gets this far is consumed, including downs that have not started a
        // drag.
        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (autoScroll) {
            // Removing first keeps at most one auto scroll post pending from this path; losing
            // window focus leaves none.
            removeCallbacks(autoScrollTask)
            if (hasWindowFocus) {
                postDelayed(autoScrollTask, autoScrollInterval)
            }
        }
    }

    fun setAdapter(newAdapter: NewPagerAdapter) {
        //clear recycled views
        if (adapter != null) {
            // Recycled views belong to the old adapter, so they are dropped after its children
            // are removed (and recycled) between startUpdate and finishUpdate.
            observer?.let { adapter?.unregisterDataSetObserver(it) }

            adapter?.startUpdate(this)// clear all childs views
            val iterator = items.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                removeAndRecycleView(item.position, item.view)
                iterator.remove()
            }
            adapter?.finishUpdate(this)
            recycler.clearRecycled()
            //reset position start
            scrollTo(0, 0)
            currentItem = 0
        }
        // lastItemCount is taken from the new adapter so a later dataSetChanged compares against
        // its count.
        adapter = newAdapter
        lastItemCount = newAdapter.count
        if (adapter != null) {
            // One observer is created once and reused, moving from adapter to adapter.
            if (observer == null) {
                observer = AdapterDataObserver()
            }
            //less page, do not support cycle
            if (cycle) {
                // Checked only when cycle is on; with 1 item and minCirculateCount 1, cycle turns
                // off and cycleSuspended records it.
                cycle = minCirculateCount < newAdapter.count
                cycleSuspended = !cycle
            }
            observer?.let { adapter?.registerDataSetObserver(it) }
            // Clears any release-settle flag left from the old adapter so populate can run.
            settling = false
            populate()
        }
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // Zero velocity makes computeSettleDuration size the animation by distance alone.
        setCurrentItemInternal(item, smoothScroll, 0)
    }

    // Maps a virtual position into [0, itemCount). For example, with 5 items, -1 gives 4, -5 gives
    // 0 and 7 gives 2. A value already in range comes back unchanged. With no items (no adapter,
    // or its data cleared) there is nothing to map onto, and the position comes back unchanged.
    fun toRealPosition(position: Int): Int {
        val itemCount = adapter?.count ?: 0
        if (itemCount == 0) {
            return position
        } else if (position < 0) {
            val delta = Math.abs(position) % itemCount
            return Math.abs(itemCount - if (delta == 0) itemCount else delta)
        } else {
            return Math.abs(position) % itemCount
        }
    }

    /**
     * Recycle velocity
     */
    fun endDrag() {
        isBeingDragged = false
        isUnableToDrag = false

        // Each finished drag restarts the auto scroll interval from the moment of release.
        if (autoScroll) {
            removeCallbacks(autoScrollTask)
            postDelayed(autoScrollTask, autoScrollInterval)
        }

        // Releases the tracker so the next gesture gets a fresh one from VelocityTracker.obtain.
        velocityTracker?.apply {
            recycle()
            velocityTracker = null
        }
    }

    val isHorizontal: Boolean
        get() = ORIENTATION_HORIZONTAL == orientation

    fun removeAndRecycleView(position: Int, view: View?) {
        // An item without a view is ignored.
        if (view == null) return
        removeView(view)
        val realPosition = toRealPosition(position)
        recycler.addRecycledView(realPosition, view)
    }

    /*
    This stale flag indicates whether we need to call populate again to create current views.
    Before drag finish, we need to finish scroll first, then other job can do.
     */
    fun finishScroll() {
        // An animation in progress means populate was skipped or the window moved, so a repopulate
        // is due once it stops.
        var needsPopulate = scrolling
        if (scrolling) {
            scroller.abortAnimation()
            setScrollState(scrollStateIdle)
        }
        settling = false
        scrolling = false
        val size = items.size
        for (i in 0 until size) {
            val itemInfo = items[i]
            // Flags are cleared before populate, so populate then removes these items only if they
            // fall outside the window around currentItem.
            if (itemInfo.stale) {
                itemInfo.stale = false
                needsPopulate = true
            }
        }
        if (needsPopulate) {
            populate()
        }
    }

    fun dataSetChanged() {
        val adapter = adapter
        if (null == adapter) return
        // Compared before lastItemCount is updated below.
        val countChanged = lastItemCount != adapter.count
        // A pager set to cycle stops cycling while the count is too small and cycles again once it
        // is large enough; a pager set without cycling is never switched to it.
        if (cycle || cycleSuspended) {
            cycle = minCirculateCount < adapter.count //adapter is updated
            cycleSuspended = !cycle
        }
        lastItemCount = adapter.count
        // A cycling pager always goes back to page 0, and a non-cycling one does so only when
        // currentItem falls past the new end.
        if (cycle || currentItem >= adapter.count) {
            currentItem = 0
            scrollTo(0, 0)
        }
        // Every child is detached and recycled, whether or not the count changed.
        adapter.startUpdate(this)// clear all childs views
        val iterator = items.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            removeAndRecycleView(item.position, item.view)
            iterator.remove()
        }
        adapter.finishUpdate(this)
        // With an unchanged count nothing repopulates here; removeView already requests a layout,
        // and its onMeasure and onLayout call populate.
        if (countChanged) {
            populate()
            requestLayout()
        }
    }

    fun dispatchPageScrolled(scrollPosition: Int) {
        val pageSize = pageCalculator.pageSize()
        var offsetPixels = Math.abs(scrollPosition % pageSize)
        // Integer division truncates toward zero, so negative offsets are corrected below.
        var position = scrollPosition / pageSize
        // For -300 with pageSize 1080: position 0 becomes -1 and offsetPixels becomes 780, so
        // offset is about 0.722 into page -1, which maps to real 4 with 5 items; 1500 gives
        // position 1 and offset about 0.389.
        if (scrollPosition < 0) {
            position += if (offsetPixels == 0) 0 else -1
            offsetPixels = if (offsetPixels == 0) 0 else pageSize - offsetPixels
        }
        val offset = Math.abs(offsetPixels.toFloat() / pageSize) // 0-1
        if (onPageChangeListeners != null) {
            for (onPageChangeListener : OnPageChangeListener in onPageChangeListeners!!) {
                onPageChangeListener.onPageScrolled(toRealPosition(position), offset, offsetPixels)
            }
        }
    }

    fun addNewItem(position: Int) {
        val realPosition = toRealPosition(position)
        // The recycled view, or null, is offered to the adapter, which may reuse it or create its
        // own.
        val recycledView = recycler.getRecycledView(realPosition)
        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "addNewItem position:${position} realPosition:${realPosition}")
        val itemView = adapter?.createItemView(this, recycledView, realPosition)
        // No adapter or a null view from the adapter ends in a NullPointerException.
        if (itemView == null) {
            throw NullPointerException("view is null!")
        } else {
            addView(itemView)
            // The item keeps the virtual position so layout and the populate window stay
            // consistent while cycling.
            items.add(ItemInfo(itemView, position)) //create a new view
        }
    }

    /*
    return target page index, means, offset deltaX mapped to page index
     */
    fun determineTargetPage(currentPage: Int, pageOffset: Float, velocity: Int, deltaX: Int): Int {
        var targetPage : Int
        // deltaX is the travel along the paging axis. A fling needs both enough travel and enough
        // velocity: a positive velocity (finger toward the start) keeps currentPage, otherwise it
        // goes to currentPage + 1, so scroll 700 with velocity -2000 goes to page 1.
        if (Math.abs(deltaX) > minFlingDistance && Math.abs(velocity) > minFlingVelocity) {
            targetPage = if (velocity > 0) currentPage else currentPage + 1
        } else {
            // Otherwise rounds to the nearer page: page 0 with offset 0.648 gives int(1.148) = 1,
            // while page -1 with offset -0.278 gives int(-0.778) = 0, since toInt truncates toward
            // zero.
            targetPage = (currentPage + pageOffset + .5f).toInt()
        }

        if (WidgetDebugFlags.isEnabled) Log.e(NewViewPager::class.java.simpleName, "currentPage:$currentPage targetPage$targetPage "
                + "pageOffset:" + pageOffset + " velocity:" + velocity + " "
                + "deltaX:" + deltaX)
        return targetPage
    }

    fun setCurrentItemInternal(item: Int, smoothScroll: Boolean, velocity: Int, fixedDuration: Boolean = false) {
        if (this.adapter == null || adapter!!.getCount() <= 0) {
            return
        }
        // without cycle, the item must be between [0, adapter.getCount)
        var currentItem = item
        // Out-of-range targets are clamped only without cycle: 7 with 5 items becomes 4 and -2
        // becomes 0.
        if (!cycle) {
            if (currentItem < 0) {
                currentItem = 0
            } else if (currentItem >= adapter!!.getCount()) {
                currentItem = adapter!!.getCount() - 1
            }
        }
        val pageLimit = offscreenPageLimit
        // Compared against the old currentItem before it is replaced.
        if (currentItem > this.currentItem + pageLimit || currentItem < this.currentItem - pageLimit) {
            // We are doing a jump by more than one page. To avoid
            // glitches, we want to keep all current pages in the view
            // until the scroll ends.
            //if current page index out of pageLimit range, then reset each item staleflag to true
            for (i in items.indices) {
                items[i].stale = true
            }
        }
        val changed = this.currentItem != currentItem
        this.currentItem = currentItem
        // Also runs when the page has not changed, and returns early while a release-settle is
        // running.
        populate()
        val destScrollX = pageCalculator.scrollXFor(currentItem)
        val destScrollY = pageCalculator.scrollYFor(currentItem)
        if (smoothScroll) {
            // Listeners hear onPageSelected after the animation has started, while the pager is
            // still moving.
            smoothScrollTo(destScrollX, destScrollY, velocity, fixedDuration)
            if (changed) {
                if (onPageChangeListeners != null) {
                    for (onPageChangeListener : OnPageChangeListener in onPageChangeListeners!!) {
                        onPageChangeListener.onPageSelected(toRealPosition(currentItem))
                    }
                }
            }
        } else {
            // In the jump path listeners are notified before finishScroll and the final scrollTo,
            // so onPageSelected arrives before the view has moved.
            if (changed) {
                if (onPageChangeListeners != null) {
                    for (onPageChangeListener : OnPageChangeListener in onPageChangeListeners!!) {
                        onPageChangeListener.onPageSelected(toRealPosition(currentItem))
                    }
                }
            }
            finishScroll()
            scrollTo(destScrollX, destScrollY)
        }
    }

    fun smoothScrollTo(x: Int, y: Int, velocity: Int, fixedDuration: Boolean) {
        // With no children there is nothing to animate, and the scroll state is left unchanged.
        if (getChildCount() == 0) {
            // Nothing to do.
            return
        }
        var sx = getScrollX()
        var sy = getScrollY()
        val dx = x - sx
        val dy = y - sy
        // A zero distance ends at once in the idle state with no animation.
        if (dx == 0 && dy == 0) {
            finishScroll()
            setScrollState(scrollStateIdle)
            return
        }

        scrolling = true
        setScrollState(scrollStateSettling)

        val duration = if(fixedDuration) autoScrollDuration
                        else {
                            // The basis is the offset pageCalculator gives for half the view size,
                            // meaning half a page along the paging axis.
                            computeSettleDuration(pageCalculator.scrollPosition(dx, dy),
                                    pageCalculator.scrollPosition(getWidth() / 2, getHeight() / 2),
                                    velocity)
                        }
        scroller.startScroll(sx, sy, dx, dy, duration)
        invalidate()
    }

    fun computeSettleDuration(distance: Int, basis: Int, velocity: Int): Int {
        var duration: Int
        var velocity = Math.abs(velocity)
        val width = width
        // Distance as a share of the width, capped at 1, so longer jumps do not stretch this term.
        val distanceRatio = Math.min(1f, 1.0f * Math.abs(distance) / width)
        // Maps the ratio 0..1 onto about -0.233..0.233, so interval ranges from about 0.77 to 1.23
        // times basis.
        val distanceInfluenceForSnapDuration = distortPageOffset(distanceRatio)
        val interval = basis + distanceInfluenceForSnapDuration * basis

        if (velocity > 0) {
            // For basis 540 and a full-page distance, interval is about 666; at 8000 px/s this
            // gives 4 * round(83.2) = 332 ms, and at 3000 px/s it gives 888 ms, which the cap
            // brings down to 600.
            duration = 4 * Math.round(1000 * Math.abs(interval / velocity))
        } else {
            val pageDelta = Math.abs(distance).toFloat() / (width + pageMargin)
            // Without velocity, 100 ms per page plus 100: one full page of 1080 px with no margin
            // takes 200 ms.
            duration = ((pageDelta + 1) * 100).toInt()
        }
        duration = Math.min(duration, maxSettleDuration)
        return duration
    }

    fun distortPageOffset(f: Float): Float {
        // The sine of (f - 0.5) * 0.15π, which is zero at f = 0.5 and odd around it.
        return Math.sin(((f - 0.5f) * (Math.PI * 0.15f).toFloat()).toDouble()).toFloat()
    }

    fun canScrollChildren(v: View, checkV: Boolean, dx: Int, dy: Int, x: Int, y:Int): Boolean {
        // Children are visited topmost first, in reverse drawing order, with the touch point moved
        // into each child's coordinates for the nested check.
        if (v is ViewGroup) {
            val scrollX = v.getScrollX()
            val scrollY = v.getScrollY()
            (0 until v.getChildCount())
                    .map { i ->
                        v.getChildAt(v.getChildCount() - 1 - i)
                    }.filter { child ->
                        val delta = pageCalculator.relativeScroll(x, y, scrollX, scrollY)
                        val relativeScrollX = x + scrollX
                        val relativeScrollY = y + scrollY
                        // filter works eagerly on the list, so every child under the point is
                        // checked, recursion included, before forEach returns true at the first
                        // match.
                        return@filter delta >= child.left && relativeScrollX < child.right && relativeScrollY >= child.top
                                && relativeScrollY < child.bottom && canScrollChildren(child, true, dx, dy,
                                relativeScrollX - child.left, relativeScrollY - child.top)
                    }.forEach {
                        return true
                    }
        }
        // The top-level call passes checkV false, so the pager's own scrollability never counts;
        // nested views count when pageCalculator says they can scroll against the finger motion.
        return checkV && pageCalculator.canScroll(v, -dx, -dy)
    }

    // Accessors for the private state values, which are the ints passed to
    // onPageScrollStateChanged.
    fun getSCROLL_STATE_DRAGGING(): Int {
        return scrollStateDragging
    }

    fun getSCROLL_STATE_IDLE(): Int {
        return scrollStateIdle
    }

    fun getSCROLL_STATE_SETTLING(): Int {
        return scrollStateSettling
    }
}
