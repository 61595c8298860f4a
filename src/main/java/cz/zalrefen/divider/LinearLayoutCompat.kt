/*
 * Extends LinearLayout with drawable dividers on its four edges and in the gaps between children,
 * and places the children itself. onMeasure and onLayout let the superclass run first, then
 * recompute the size and reposition each child, leaving a gap of the item divider size after
 * children the interceptor does not drop, with the whole run offset by the container gravity.
 * dispatchDraw paints the children, then the item dividers, then the edge dividers chosen by the
 * dividerGravity bits. The setters store sizes, drawables and paddings in shared holder objects
 * that the measure, layout and draw code all read.
 */
package cz.zalrefen.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.support.annotation.IntDef
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import cz.zalrefen.R
import unnamed.DividerDrawables
import unnamed.EdgeValues
import unnamed.WidgetDebugFlags

open class LinearLayoutCompat : LinearLayout {
    /**
     * Container gravity read from android:gravity, top-left when absent; it offsets the whole run
     * of children along the main axis in onLayout and places children whose own gravity is unset
     * on the cross axis.
     */
    private var gravity: Int = 0
    /**
     * Given a child and its index, returns true to drop the gap and item divider after that child;
     * while null, no child is dropped.
     */
    private var itemDividerInterceptor: ((View, Int) -> Boolean)? = null
    /**
     * Thickness values: spread is the gap between items, and leftValue, topValue, rightValue and
     * bottomValue are the edge divider widths.
     */
    private var dividerSizes = EdgeValues()
    private val dividerDrawables = DividerDrawables()
    /**
     * Bit mask of the DIVIDE_ flags joined with or, e.g. 0x1 or 0x10 = 0x11 draws the left edge
     * and the item dividers. It affects drawing only: gaps between items are reserved from the
     * item divider size whether or not the item bit is set.
     */
    var dividerGravity: Int = DIVIDE_NONE
        set(@DivideGravity gravity) {
            field = gravity
            // Only a redraw is needed, since the mask never changes measurement.
            invalidate()
        }

    /**
     * padding to decrease on the start edge of the dividers
     */
    var startDividerPadding: Float = 0f
        set(dividerPadding) {
            field = dividerPadding
            invalidate()
        }

    /**
     * Inset from the far end of each divider: the bottom of the left, right and horizontal-layout
     * item dividers, and the right of the top, bottom and vertical-layout item dividers.
     */
    var endDividerPadding: Float = 0f
        set(dividerPadding) {
            field = dividerPadding
            invalidate()
        }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.linearLayoutCompat)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // android:gravity is read on its own, with no default style, as index 0 of a one-element
        // array; the result goes into this class's own gravity field.
        val gravityAttrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.gravity))
        gravity = gravityAttrs.getInt(0, Gravity.TOP or Gravity.LEFT)
        gravityAttrs.recycle()

        val a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutCompat, defStyleAttr, R.style.LinearLayoutCompat)
        setDividerDrawable(a.getDrawable(R.styleable.LinearLayoutCompat_lc_dividerDrawable))
        setLeftDividerDrawable(a.getDrawable(R.styleable.LinearLayoutCompat_lc_leftDividerDrawable))
        setTopDividerDrawable(a.getDrawable(R.styleable.LinearLayoutCompat_lc_topDividerDrawable))
        setRightDividerDrawable(a.getDrawable(R.styleable.LinearLayoutCompat_lc_rightDividerDrawable))
        setBottomDividerDrawable(a.getDrawable(R.styleable.LinearLayoutCompat_lc_bottomDividerDrawable))
        setItemDividerDrawable(a.getDrawable(R.styleable.LinearLayoutCompat_lc_itemDividerDrawable))

        // The 0f literal selects the Float overload, which fills both start and end padding.
        setDividerPadding(a.getDimension(R.styleable.LinearLayoutCompat_lc_dividerPadding, 0f))
        // Start and end are assigned after the shared padding, so their values replace it; each
        // keeps the shared padding when absent.
        startDividerPadding = a.getDimension(R.styleable.LinearLayoutCompat_lc_startDividerPadding, startDividerPadding)
        endDividerPadding = a.getDimension(R.styleable.LinearLayoutCompat_lc_endDividerPadding, endDividerPadding)

        // A missing size reads as 0, so that gap or edge takes no room and its divider has zero
        // thickness.
        setDividerSize(a.getDimension(R.styleable.LinearLayoutCompat_lc_dividerSize, 0f))
        setLeftDividerSize(a.getDimension(R.styleable.LinearLayoutCompat_lc_leftDividerSize, 0f))
        setTopDividerSize(a.getDimension(R.styleable.LinearLayoutCompat_lc_topDividerSize, 0f))
        setRightDividerSize(a.getDimension(R.styleable.LinearLayoutCompat_lc_rightDividerSize, 0f))
        setBottomDividerSize(a.getDimension(R.styleable.LinearLayoutCompat_lc_bottomDividerSize, 0f))
        setItemDividerSize(a.getDimension(R.styleable.LinearLayoutCompat_lc_itemDividerSize, 0f))

        // Goes through the property setter, so the value triggers a redraw like any later change.
        setDividerGravityInner(a.getInt(R.styleable.LinearLayoutCompat_lc_dividerGravity, DIVIDE_NONE))
        a.recycle()
    }

    // Height needed by the children, with paddings, margins and item dividers
    private fun getChildrenMeasuredHeight(): Int {
        // Vertical orientation adds each child's height, vertical margins and following gap to the
        // padding; horizontal keeps the largest padding plus margins plus height. E.g. vertical,
        // padding 8 and 8, children 40 and 60, spread 2: 16 + 40 + 2 + 60 = 118.
        var height = paddingTop + paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A GONE child adds no height, yet its margins and its gap are still counted.
            val childHeight = if (View.GONE == child.visibility) 0 else child.measuredHeight
            val lp = child.layoutParams
            // The last child gets no gap, and the spread is truncated to whole pixels for each
            // child, e.g. 2.5 counts as 2.
            val childSpread = if (!isDividerIntercepted(child) && i != childCount - 1) dividerSizes.spread.toInt() else 0
            if (VERTICAL == orientation) {
                if (lp is MarginLayoutParams) {
                    height += lp.topMargin + lp.bottomMargin
                }
                height += childHeight + childSpread
            } else {
                var childrenHeight = paddingTop + paddingBottom + childHeight
                if (lp is MarginLayoutParams) {
                    childrenHeight += lp.topMargin + lp.bottomMargin
                }
                if (height < childrenHeight) {
                    height = childrenHeight
                }
            }
        }
        return height
    }

    private fun getChildrenMeasuredWidth(): Int {
        // Width counterpart of getChildrenMeasuredHeight: horizontal orientation sums widths,
        // horizontal margins and gaps, while vertical keeps the widest child plus padding and
        // margins. E.g. horizontal, no padding, children 100 and 80, spread 10: 190.
        var width = paddingLeft + paddingRight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = if (View.GONE == child.visibility) 0 else child.measuredWidth
            val lp = child.layoutParams
            val childSpread = if (!isDividerIntercepted(child) && i != childCount - 1) dividerSizes.spread.toInt() else 0
            if (orientation == LinearLayout.HORIZONTAL) {
                if (lp is MarginLayoutParams) {
                    width += lp.leftMargin + lp.rightMargin
                }
                width += childWidth + childSpread
            } else {
                var childrenWidth = paddingLeft + paddingRight + childWidth
                if (lp is MarginLayoutParams) {
                    childrenWidth += lp.leftMargin + lp.rightMargin
                }
                if (width < childrenWidth) {
                    width = childrenWidth
                }
            }
        }
        return width
    }

    private fun setDividerGravityInner(@DivideGravity gravity: Int) {
        this.dividerGravity = gravity
    }

    /**
     * Left x where a block measuredWidth wide starts inside this view's current width, so it is
     * meaningful only after this view has been sized. Center ignores padding, right subtracts
     * paddingRight, and any other value gives paddingLeft; e.g. width 300, block 100, center gives
     * 100.
     */
    fun getHorizontalGravityOffset(gravity: Int, measuredWidth: Int): Int {
        return when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> (width - measuredWidth) / 2
            Gravity.RIGHT -> width - measuredWidth - paddingRight
            else -> paddingLeft
        }
    }

    /**
     * Vertical counterpart: center ignores padding, bottom subtracts paddingBottom, and any other
     * value gives paddingTop.
     */
    fun getVerticalGravityOffset(gravity: Int, measuredHeight: Int): Int {
        return when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> (height - measuredHeight) / 2
            Gravity.BOTTOM -> height - measuredHeight - paddingBottom
            else -> paddingTop
        }
    }

    /**
     * Cross-axis top of a child's margin box, computed from the child's current height and its
     * margins; onLayout then adds the top margin. E.g. view height 200, child 50 with margins 5
     * and 5, center vertical: (200 - 60) / 2 = 70, so the child lands at 75.
     */
    fun getChildTop(child: View): Int {
        return when (val childLp = child.layoutParams) {
            // -1 is the unset gravity of LinearLayout.LayoutParams
            is LayoutParams -> when (childLp.gravity) {
                -1 -> getVerticalGravityOffset(this.gravity, child.height + childLp.topMargin + childLp.bottomMargin)
                else -> getVerticalGravityOffset(childLp.gravity, child.height + childLp.topMargin + childLp.bottomMargin)
            }
            else -> getVerticalGravityOffset(this.gravity, child.height)
        }
    }

    /**
     * Horizontal counterpart of getChildTop; for other layout params, the container gravity is
     * applied to the bare child width with no margins.
     */
    fun getChildLeft(child: View): Int {
        return when (val childLp = child.layoutParams) {
            is LayoutParams -> when (childLp.gravity) {
                -1 -> getHorizontalGravityOffset(this.gravity, child.width + childLp.leftMargin + childLp.rightMargin)
                else -> getHorizontalGravityOffset(childLp.gravity, child.width + childLp.leftMargin + childLp.rightMargin)
            }
            else -> getHorizontalGravityOffset(gravity, child.width)
        }
    }

    /**
     * Dispatch draw
     *
     * @param canvas the canvas to draw
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so every divider paints over them; item dividers come before
        // edge dividers, so the edges show where the two overlap.
        super.dispatchDraw(canvas)
        drawItemDividers(canvas)
        drawEdgeDividers(canvas,
                dividerGravity and DIVIDE_LEFT != 0, dividerGravity and DIVIDE_TOP != 0,
                dividerGravity and DIVIDE_RIGHT != 0, dividerGravity and DIVIDE_BOTTOM != 0)
        // When the debug flag reports enabled, blue 2-pixel lines are drawn through the view's
        // horizontal and vertical centers.
        if (WidgetDebugFlags.isEnabled()) {
            val centerLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            centerLinePaint.strokeWidth = 2f
            centerLinePaint.color = Color.BLUE
            canvas.drawLine(0f, height / 2f, width * 1f, height / 2f, centerLinePaint)
            canvas.drawLine(width / 2f, 0f, width / 2f, height * 1f, centerLinePaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The superclass places the children first, which matters because getChildTop and
        // getChildLeft read each child's current size, set by that pass.
        super.onLayout(changed, left, top, right, bottom)
        // Both starting points come from the size of the whole run of children, so gravity moves
        // the run as one block; only the main-axis cursor advances, and the cross axis is computed
        // for each child. E.g. horizontal, width 300, left gravity, no padding, children 100 and
        // 80, spread 10: the first child spans 0 to 100, the second 110 to 190.
        var curPositionX = getHorizontalGravityOffset(gravity, getChildrenMeasuredWidth())
        var curPositionY = getVerticalGravityOffset(gravity, getChildrenMeasuredHeight())

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            var leftMargin = 0
            var topMargin = 0
            var rightMargin = 0
            var bottomMargin = 0
            val childLp = child.layoutParams
            if (childLp is MarginLayoutParams) {
                leftMargin = childLp.leftMargin
                topMargin = childLp.topMargin
                rightMargin = childLp.rightMargin
                bottomMargin = childLp.bottomMargin
            }
            // Gap after this child; zero when the interceptor drops it.
            val childSpread = if (!isDividerIntercepted(child)) dividerSizes.spread else 0f
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // GONE children are not laid out, and their margins and gap do not move the cursor.
            if (View.GONE != child.visibility) {
                if (orientation == LinearLayout.HORIZONTAL) {
                    curPositionX += leftMargin
                    val childTop = getChildTop(child) + topMargin
                    child.layout(curPositionX, childTop, curPositionX + childWidth, childTop + childHeight)
                    // The advance is a Float because spread is one, and toInt truncates it, e.g.
                    // 50 + 2.5 + 4 = 56.5 advances 56.
                    curPositionX += (childWidth + childSpread + rightMargin).toInt()
                } else {
                    curPositionY += topMargin
                    val childLeft = getChildLeft(child) + leftMargin
                    child.layout(childLeft, curPositionY, childLeft + childWidth, curPositionY + childHeight)
                    curPositionY += (childHeight + childSpread + bottomMargin).toInt()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass measures the children, so their measured sizes are ready for the helpers
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = measuredWidth
        val heightSize = measuredHeight
        val widthSizeMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightSizeMode = View.MeasureSpec.getMode(heightMeasureSpec)
        // If not specify the dimension, use measured by children
        val maxMeasuredWidth: Int = getChildrenMeasuredWidth()
        // An exact spec only sets a floor, so children that need more win, e.g. an exact 200 with
        // children needing 250 gives 250. Other modes take the children's size alone, whatever
        // size the spec carries.
        val realMeasuredWidth: Int = if (View.MeasureSpec.EXACTLY == widthSizeMode) Math.max(widthSize, maxMeasuredWidth) else maxMeasuredWidth
        val maxMeasuredHeight: Int = getChildrenMeasuredHeight()
        val realMeasuredHeight: Int = if (View.MeasureSpec.EXACTLY == heightSizeMode) Math.max(heightSize, maxMeasuredHeight) else maxMeasuredHeight
        setMeasuredDimension(realMeasuredWidth, realMeasuredHeight)
    }

    /**
     * set the divider left [Drawable], default none
     *
     * @param drawable Drawable [Drawable]
     */
    fun setLeftDividerDrawable(drawable: Drawable?) {
        dividerDrawables.leftDrawable = drawable
        invalidate()
    }

    /**
     * set the width of the divider at left
     *
     * @param size Float dimension[Float]
     */
    fun setLeftDividerSize(size: Float) {
        // Edge sizes only set the drawn thickness and reserve no space in measure or layout, so an
        // edge divider paints over any child that reaches that edge.
        this.dividerSizes.leftValue = size
        invalidate()
    }

    /**
     * set the divider right [Drawable], default none
     *
     * @param drawable Drawable [Drawable]
     */
    fun setRightDividerDrawable(drawable: Drawable?) {
        dividerDrawables.rightDrawable = drawable
        invalidate()
    }

    /**
     * set the width of the divider at right
     *
     * @param size Float dimension[Float]
     */
    fun setRightDividerSize(size: Float) {
        this.dividerSizes.rightValue = size
        invalidate()
    }

    /**
     * set the divider top [Drawable], default none
     *
     * @param drawable Drawable [Drawable]
     */
    fun setTopDividerDrawable(drawable: Drawable?) {
        dividerDrawables.topDrawable = drawable
        invalidate()
    }

    /**
     * set the width of the divider at top
     *
     * @param size Float dimension[Float]
     */
    fun setTopDividerSize(size: Float) {
        this.dividerSizes.topValue = size
        invalidate()
    }

    /**
     * set the divider bottom [Drawable], default none
     *
     * @param drawable Drawable [Drawable]
     */
    fun setBottomDividerDrawable(drawable: Drawable?) {
        dividerDrawables.bottomDrawable = drawable
        invalidate()
    }

    /**
     * set the width of the divider at bottom
     *
     * @param size Float dimension[Float]
     */
    fun setBottomDividerSize(size: Float) {
        this.dividerSizes.bottomValue = size
        invalidate()
    }

    /**
     * set the divider drawable, default none
     *
     * @param drawable Drawable [Drawable]
     */
    override fun setDividerDrawable(drawable: Drawable?) {
        // Also called from the LinearLayout constructor, before the field is initialized
        dividerDrawables?.dividerDrawable = drawable
        invalidate()
    }

    /**
     * LinearLayout's Int padding setter is routed to the Float version, so it fills this class's
     * start and end padding.
     */
    override fun setDividerPadding(padding: Int) {
        setDividerPadding(padding.toFloat())
    }

    /**
     * set divider size, default Width or Height of the divider
     *
     * @param size Float divider size[Float]
     */
    fun setDividerSize(size: Float) {
        dividerSizes.defaultValue = size
        invalidate()
    }

    /**
     * set the  item divider drawable, default none
     *
     * @param drawable Drawable [Drawable]
     */
    fun setItemDividerDrawable(drawable: Drawable?) {
        dividerDrawables.itemDividerDrawable = drawable
        invalidate()
    }

    /**
     * set the item divider size, default Width or Height of the divider
     *
     * @param size Float  itemDividerSize[Float]
     */
    fun setItemDividerSize(size: Float) {
        // The spread also sizes the gaps in measure and layout, but only a redraw is requested
        // here, so the gaps change at the next layout pass.
        dividerSizes.spread = size
        invalidate()
    }

    /**
     * Consulted in measure, layout and drawing, so its answers should match across those passes
     * for gaps and dividers to line up; setting it requests neither a redraw nor a layout.
     */
    fun setOnItemDividerInterceptor(itemDividerInterceptor: (View, Int) -> Boolean) {
        this.itemDividerInterceptor = itemDividerInterceptor
    }

    /**
     * set divider padding at start and at end
     *
     * @param padding divider padding
     */
    fun setDividerPadding(padding: Float) {
        // Each property setter already invalidates; assigning both keeps start and end equal.
        this.startDividerPadding = padding
        this.endDividerPadding = padding
        invalidate()
    }

    /**
     * Draws a bar of spread thickness just past the right or bottom edge of each VISIBLE child
     * except the last, ahead of any margin. INVISIBLE children keep their gap but get no bar. E.g.
     * horizontal, child right 100, spread 10, height 200, paddings 8: bounds 100, 8, 110, 192.
     * With no children the range is empty.
     */
    fun drawItemDividers(canvas: Canvas) {
        (0 until childCount - 1)
                .map { getChildAt(it) }
                .filter { (View.VISIBLE == it.visibility) }
                .forEach {
                    // The item bit and the interceptor are checked for each child, and the
                    // interceptor is also the one that decided this child's gap during layout.
                    if (dividerGravity and DIVIDE_ITEM != 0 && !isDividerIntercepted(it)) {
                        if (orientation == HORIZONTAL) {
                            drawDivider(canvas, dividerDrawables.itemDividerDrawable,
                                    it.right.toFloat(), startDividerPadding,
                                    it.right + dividerSizes.spread, height - endDividerPadding)
                        } else if (VERTICAL == orientation) {
                            drawDivider(canvas, dividerDrawables.itemDividerDrawable,
                                    startDividerPadding, it.bottom.toFloat(),
                                    width - endDividerPadding, it.bottom + dividerSizes.spread)
                        }
                    }
                }
    }

    /**
     * The index comes from indexOfChild, which gives -1 for a view that is not a child; with no
     * interceptor the answer is false.
     */
    fun isDividerIntercepted(view: View): Boolean {
        return itemDividerInterceptor?.invoke(view, indexOfChild(view)) ?: false
    }

    /**
     * Left and right bars run from the start padding down to the height minus the end padding, and
     * top and bottom bars run across in the same way; each bar sits flush against its edge with
     * its edge size as thickness. E.g. width 300, height 200, right size 4, paddings 10: the right
     * bar's bounds are 296, 10, 300, 190.
     */
    fun drawEdgeDividers(canvas: Canvas, drawLeft: Boolean, drawTop: Boolean, drawRight: Boolean, drawBottom: Boolean) {
        if (drawLeft) {
            drawDivider(canvas, dividerDrawables.leftDrawable, 0f, startDividerPadding, dividerSizes.leftValue, height - endDividerPadding)
        }
        if (drawTop) {
            drawDivider(canvas, dividerDrawables.topDrawable, startDividerPadding, 0f, width - endDividerPadding, dividerSizes.topValue)
        }
        if (drawRight) {
            drawDivider(canvas, dividerDrawables.rightDrawable, width - dividerSizes.rightValue, startDividerPadding, width.toFloat(), height - endDividerPadding)
        }
        if (drawBottom) {
            drawDivider(canvas, dividerDrawables.bottomDrawable, startDividerPadding, height - dividerSizes.bottomValue, width - endDividerPadding, height.toFloat())
        }
    }

    /**
     * A null drawable draws nothing; float bounds are truncated toward zero, e.g. 10.7 becomes 10.
     */
    fun drawDivider(canvas: Canvas, drawable: Drawable?, left: Float, top: Float, right: Float, bottom: Float) {
        drawable?.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        drawable?.draw(canvas)
    }

    /**
     * flag = true lets lint accept or-combinations of these values, as dividerGravity needs.
     */
    @IntDef(flag = true, value = [DIVIDE_NONE, DIVIDE_LEFT, DIVIDE_TOP, DIVIDE_RIGHT, DIVIDE_BOTTOM,
        DIVIDE_ITEM])
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DivideGravity

    /**
     * The constants are private, so callers outside this class set dividerGravity with the raw bit
     * values, e.g. 0x10 for item dividers.
     */
    companion object {
        private const val DIVIDE_NONE = 0x0
        private const val DIVIDE_LEFT = 0x1 //            0 0 0 0 0 0 0 0 0 1
        private const val DIVIDE_TOP = 0x1 shl 1 //       0 0 0 0 0 0 0 0 1 0
        private const val DIVIDE_RIGHT = 0x1 shl 2   //   0 0 0 0 0 0 0 1 0 0
        private const val DIVIDE_BOTTOM = 0x1 shl 3  //   0 0 0 0 0 0 1 0 0 0
        private const val DIVIDE_ITEM = 0x1 shl 4
    }

}
