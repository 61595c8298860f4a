/*
 * Extends TextView to paint optional divider drawables along any of its four edges. The
 * constructor reads drawables, sizes, insets and a gravity bit mask from styled attributes and
 * passes each to a setter, which stores the value and calls invalidate. On each dispatchDraw the
 * mask picks the edges to paint. drawDividers builds each edge's rectangle from the view size,
 * that edge's thickness and the start and end insets, and drawDivider bounds and draws the
 * drawable. Per-edge drawables and sizes sit in EdgeDrawables and EdgeValues holders, while the
 * two insets are shared by all four edges.
 */
package cz.zalrefen.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import cz.zalrefen.R
import unnamed.EdgeDrawables
import unnamed.EdgeValues

class TextViewCompat : TextView {
    /**
     * Passes 0 as defStyleAttr, so this constructor does not look up R.attr.textViewCompat in the
     * theme; only the R.style.TextViewCompat fallback applies.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.textViewCompat)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes resolve from the XML first, then the theme style named by defStyleAttr, then
        // R.style.TextViewCompat.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextViewCompat,
            defStyleAttr,
            R.style.TextViewCompat
        )

        setDividerDrawable(ta.getDrawable(R.styleable.TextViewCompat_tc_dividerDrawable))
        setLeftDividerDrawable(ta.getDrawable(R.styleable.TextViewCompat_tc_leftDividerDrawable))
        setTopDividerDrawable(ta.getDrawable(R.styleable.TextViewCompat_tc_topDividerDrawable))
        setRightDividerDrawable(ta.getDrawable(R.styleable.TextViewCompat_tc_rightDividerDrawable))
        setBottomDividerDrawable(ta.getDrawable(R.styleable.TextViewCompat_tc_bottomDividerDrawable))
        // Sets both insets before the specific ones are read, so an absent start or end value
        // falls back to this one; for example dividerPadding 8 with only endDividerPadding 4 gives
        // start 8 and end 4.
        setDividerPadding(ta.getDimension(R.styleable.TextViewCompat_tc_dividerPadding, 0F))
        // Start and end keep the shared padding when absent.
        setStartDividerPadding(ta.getDimension(R.styleable.TextViewCompat_tc_startDividerPadding, startPadding))
        setEndDividerPadding(ta.getDimension(R.styleable.TextViewCompat_tc_endDividerPadding, endPadding))
        setDividerSize(ta.getDimension(R.styleable.TextViewCompat_tc_dividerSize, 0F))
        setLeftDividerSize(ta.getDimension(R.styleable.TextViewCompat_tc_leftDividerSize, 0F))
        setTopDividerSize(ta.getDimension(R.styleable.TextViewCompat_tc_topDividerSize, 0F))
        setRightDividerSize(ta.getDimension(R.styleable.TextViewCompat_tc_rightDividerSize, 0F))
        setBottomDividerSize(ta.getDimension(R.styleable.TextViewCompat_tc_bottomDividerSize, 0F))
        // Bit mask matching the flags read in dispatchDraw; for example 5 draws the left and right
        // dividers, and the default 0 draws none.
        @DivideGravity val mask = ta.getInt(R.styleable.TextViewCompat_tc_dividerGravity, 0)
        setDividerGravityInner(mask)

        // Recycled only after every attribute above has been read, because the TypedArray must not
        // be used once recycled.
        ta.recycle()
    }

    //<editor-fold desc="Attributes">
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DivideGravity

    /**
     * 分割位置
     */
    @DivideGravity
    private var dividerGravity = 0

    private var dividerDrawables = EdgeDrawables()
    private var dividerSizes = EdgeValues()
    /**
     * Inset in pixels from the top of the vertical dividers and from the left of the horizontal
     * ones.
     */
    private var startPadding = 0F
    /**
     * Inset in pixels from the bottom of the vertical dividers and from the right of the
     * horizontal ones.
     */
    private var endPadding = 0F
    //</editor-fold>

    //<editor-fold desc="Override">
    override fun dispatchDraw(canvas: Canvas) {
        // Runs first so the dividers are painted over whatever the view has already drawn.
        super.dispatchDraw(canvas)
        // dividerGravity bit flags: 1 = left, 2 = top, 4 = right, 8 = bottom
        drawDividers(
            canvas,
            (dividerGravity and 1) != 0,
            (dividerGravity and 2) != 0,
            (dividerGravity and 4) != 0,
            (dividerGravity and 8) != 0
        )
    }
    //</editor-fold>

    //<editor-fold desc="Functions">
    private fun setDividerGravityInner(gravity: Int) {
        setDividerGravity(gravity)
    }

    fun setDividerGravity(@DivideGravity gravity: Int) {
        this.dividerGravity = gravity
        invalidate()
    }

    fun setDividerDrawable(drawable: Drawable?) {
        dividerDrawables.defaultValue = drawable
        invalidate()
    }

    fun setStartDividerPadding(dividerPadding: Float) {
        startPadding = dividerPadding
        invalidate()
    }

    fun setEndDividerPadding(dividerPadding: Float) {
        endPadding = dividerPadding
        invalidate()
    }

    /**
     * Overwrites both insets, so calling it after setStartDividerPadding or setEndDividerPadding
     * discards those values.
     */
    fun setDividerPadding(padding: Float) {
        startPadding = padding
        endPadding = padding
        invalidate()
    }

    fun setDividerSize(size: Float) {
        dividerSizes.defaultValue = size
        invalidate()
    }

    fun setLeftDividerDrawable(drawable: Drawable?) {
        dividerDrawables.leftValue = drawable
        invalidate()
    }

    fun setLeftDividerSize(size: Float) {
        dividerSizes.leftValue = size
        invalidate()
    }

    fun setTopDividerDrawable(drawable: Drawable?) {
        dividerDrawables.topValue = drawable
        invalidate()
    }

    fun setTopDividerSize(size: Float) {
        dividerSizes.topValue = size
        invalidate()
    }

    fun setRightDividerDrawable(drawable: Drawable?) {
        dividerDrawables.rightValue = drawable
        invalidate()
    }

    fun setRightDividerSize(size: Float) {
        dividerSizes.rightValue = size
        invalidate()
    }

    fun setBottomDividerDrawable(drawable: Drawable?) {
        dividerDrawables.bottomValue = drawable
        invalidate()
    }

    fun setBottomDividerSize(size: Float) {
        dividerSizes.bottomValue = size
        invalidate()
    }

    /**
     * Does nothing when the drawable is null. The float bounds are truncated by toInt, so 2.7
     * becomes 2.
     */
    fun drawDivider(canvas: Canvas, drawable: Drawable?, left: Float, top: Float, right: Float, bottom: Float) {
        drawable?.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        drawable?.draw(canvas)
    }

    /**
     * Each flag adds one rectangle. With width 200, height 100, insets 8 and 4 and a size of 2 on
     * every edge: left is (0,8,2,96), top is (8,0,196,2), right is (198,8,200,96) and bottom is
     * (8,98,196,100).
     */
    fun drawDividers(
        canvas: Canvas,
        drawLeft: Boolean,
        drawTop: Boolean,
        drawRight: Boolean,
        drawBottom: Boolean
    ) {
        if (drawLeft) {
            drawDivider(
                canvas,
                dividerDrawables.leftValue,
                0F,
                startPadding,
                dividerSizes.leftValue,
                height - endPadding
            )
        }
        if (drawTop) {
            drawDivider(
                canvas,
                dividerDrawables.topValue,
                startPadding,
                0F,
                width - endPadding,
                dividerSizes.topValue
            )
        }
        // The rectangle ends at the view's right edge and extends inward by the right divider's
        // size.
        if (drawRight) {
            drawDivider(
                canvas,
                dividerDrawables.rightValue,
                width - dividerSizes.rightValue,
                startPadding,
                width.toFloat(),
                height - endPadding
            )
        }
        // The rectangle ends at the view's bottom edge and extends upward by the bottom divider's
        // size.
        if (drawBottom) {
            drawDivider(
                canvas,
                dividerDrawables.bottomValue,
                startPadding,
                height - dividerSizes.bottomValue,
                width - endPadding,
                height.toFloat()
            )
        }
    }
    //</editor-fold>

    companion object {

    }
}
