package cz.zalrefen.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.annotation.IntDef
import android.util.AttributeSet
import android.widget.RelativeLayout
import cz.zalrefen.R
import unnamed.DividerDrawables
import unnamed.EdgeValues

/**
 * RelativeLayout that only draws edge dividers; it has no item dividers or spread.
 */
class RelativeLayoutCompat : RelativeLayout {

    private var dividerSizes = EdgeValues()
    private var dividerDrawables = DividerDrawables()

    var dividerGravity: Int = DIVIDE_NONE
        set(@DivideGravity gravity) {
            field = gravity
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

    var endDividerPadding: Float = 0f
        set(dividerPadding) {
            field = dividerPadding
            invalidate()
        }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.relativeLayoutCompat)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Unset attributes fall back to the default style attribute, then to
        // R.style.RelativeLayoutCompat.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayoutCompat, defStyleAttr, R.style.RelativeLayoutCompat)
        setDividerDrawable(a.getDrawable(R.styleable.RelativeLayoutCompat_rc_dividerDrawable))
        setLeftDividerDrawable(a.getDrawable(R.styleable.RelativeLayoutCompat_rc_leftDividerDrawable))
        setTopDividerDrawable(a.getDrawable(R.styleable.RelativeLayoutCompat_rc_topDividerDrawable))
        setRightDividerDrawable(a.getDrawable(R.styleable.RelativeLayoutCompat_rc_rightDividerDrawable))
        setBottomDividerDrawable(a.getDrawable(R.styleable.RelativeLayoutCompat_rc_bottomDividerDrawable))

        setDividerPadding(a.getDimension(R.styleable.RelativeLayoutCompat_rc_dividerPadding, 0f))
        // Assigned after the shared padding, so these values replace it; each keeps the shared
        // padding when absent.
        startDividerPadding = a.getDimension(R.styleable.RelativeLayoutCompat_rc_startDividerPadding, startDividerPadding)
        endDividerPadding = a.getDimension(R.styleable.RelativeLayoutCompat_rc_endDividerPadding, endDividerPadding)

        // Sets the default size; each edge size below is set from its own attribute.
        setDividerSize(a.getDimension(R.styleable.RelativeLayoutCompat_rc_dividerSize, 0f))
        setLeftDividerSize(a.getDimension(R.styleable.RelativeLayoutCompat_rc_leftDividerSize, 0f))
        setTopDividerSize(a.getDimension(R.styleable.RelativeLayoutCompat_rc_topDividerSize, 0f))
        setRightDividerSize(a.getDimension(R.styleable.RelativeLayoutCompat_rc_rightDividerSize, 0f))
        setBottomDividerSize(a.getDimension(R.styleable.RelativeLayoutCompat_rc_bottomDividerSize, 0f))

        // Goes through the property setter, so it also invalidates.
        setDividerGravityInner(a.getInt(R.styleable.RelativeLayoutCompat_rc_dividerGravity, DIVIDE_NONE))
        a.recycle()
    }

    private fun setDividerGravityInner(@DivideGravity gravity: Int) {
        this.dividerGravity = gravity
    }

    /**
     * Each edge is drawn only when its flag is set and its drawable is not null. Start padding
     * insets the top or left end, end padding the bottom or right end. Example: width 200,
     * rightValue 3 draws the right divider from x 197 to 200.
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

    override fun dispatchDraw(canvas: Canvas) {
        // Dividers are drawn after the children, so they paint over them.
        super.dispatchDraw(canvas)
        drawEdgeDividers(canvas,
                dividerGravity and DIVIDE_LEFT != 0, dividerGravity and DIVIDE_TOP != 0,
                dividerGravity and DIVIDE_RIGHT != 0, dividerGravity and DIVIDE_BOTTOM != 0)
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
    fun setDividerDrawable(drawable: Drawable?) {
        // Not an override: RelativeLayout has no divider drawable. Edge drawing reads the four
        // edge drawables, not this one.
        dividerDrawables.dividerDrawable = drawable
        invalidate()
    }

    /**
     * set divider padding at start and at end
     *
     * @param padding divider padding
     */
    fun setDividerPadding(padding: Float) {
        // Sets both ends at once; a later start or end assignment replaces its side.
        this.startDividerPadding = padding
        this.endDividerPadding = padding
        invalidate()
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

    fun drawDivider(canvas: Canvas, drawable: Drawable?, left: Float, top: Float, right: Float, bottom: Float) {
        // A null drawable draws nothing; bounds are truncated toward zero.
        drawable?.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        drawable?.draw(canvas)
    }

    /**
     * Flags combine bitwise. Example: TOP or RIGHT = 6. No item flag exists here.
     */
    @IntDef(flag = true, value = [DIVIDE_NONE, DIVIDE_LEFT, DIVIDE_TOP, DIVIDE_RIGHT, DIVIDE_BOTTOM])
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DivideGravity

    companion object {
        private const val DIVIDE_NONE = 0x0
        private const val DIVIDE_LEFT = 0x1 //            0 0 0 0 0 0 0 0 0 1
        private const val DIVIDE_TOP = 0x1 shl 1 //       0 0 0 0 0 0 0 0 1 0
        private const val DIVIDE_RIGHT = 0x1 shl 2   //   0 0 0 0 0 0 0 1 0 0
        private const val DIVIDE_BOTTOM = 0x1 shl 3  //   0 0 0 0 0 0 1 0 0 0
    }
}
