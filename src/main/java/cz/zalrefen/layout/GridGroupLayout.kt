package cz.zalrefen.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cz.zalrefen.R
import kotlin.math.ceil
import kotlin.math.min

public class GridGroupLayout : ViewGroup {

    constructor(context: Context): this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?): this(context,attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?,defStyleAttr: Int): super(context, attributeSet,defStyleAttr){
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.GridGroupLayout)
        setColumns(attr.getInteger(R.styleable.GridGroupLayout_rl_raw, autoColumns))
        setItemWidth(attr.getDimension(R.styleable.GridGroupLayout_rl_itemWidth,0f))
        setItemHeight(attr.getDimension(R.styleable.GridGroupLayout_rl_itemHeight,0f))

        attr.recycle()
    }


    /**
     * Sentinel for an unset rl_raw: rows are then derived from the width and itemWidth.
     */
    private val autoColumns: Int = -1

    private var columns: Int = 0
    private var itemWidth: Float = 0f
    private var itemHeight: Float = 0f

    private fun setItemHeight(height: Float) {
        itemHeight = height
        requestLayout()
    }

    private fun setItemWidth(width: Float) {
        itemWidth = width
        requestLayout()
    }

    private fun setColumns(columns: Int) {
        this.columns = columns
        requestLayout()
    }

    class GridLayoutParams : ViewGroup.MarginLayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {}
        constructor(width: Int, height: Int) : super(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Child i sits at column i % columns, row i / columns, with its measured size; the columns
        // follow calculateGridHeight's rule (in auto mode as many itemWidth as fit the width).
        val perRow = (if (autoColumns == columns) (measuredWidth / itemWidth).toInt() else columns).coerceAtLeast(1)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val left = (i % perRow * itemWidth).toInt()
            val top = (i / perRow * itemHeight).toInt()
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }



    // Row count times item height; in auto mode the row count comes from how many items fit in the width.
    fun calculateGridHeight() : Int {
        // Whole items per row (at least one), as onLayout places them, rounded up for a partial
        // row: width 300 with itemWidth 120 fits 2 per row, so 5 children give 3 rows; itemWidth 0
        // puts every child in one row instead of throwing.
        val rows = if (autoColumns == columns) {
            ceil(childCount / (measuredWidth / itemWidth).toInt().coerceAtLeast(1).toFloat()).toInt()
        } else if (childCount % columns == 0) {
            childCount / columns
        } else {
            // Rounds up for a partial row: 7 children in 3 columns give 3 rows.
            childCount / columns + 1
        }
        return (rows * itemHeight).toInt()
    }

    fun calculateGridWidth() : Int {
        val itemsWidths = 0.rangeTo(childCount-1).map { getChildAt(it).measuredWidth }
        // All children are summed as a single row, then capped at the measured width; no children
        // give 0.
        val rowWidth = itemsWidths.fold(0) { acc, it -> acc + it }
        return if(measuredWidth != 0) min(rowWidth,measuredWidth) else 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first so measuredWidth already holds the default size that the grid calculations
        // read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children must be measured before calculateGridWidth reads their measuredWidth.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(
            if (widthSpecMode != View.MeasureSpec.EXACTLY) calculateGridWidth() else widthSpecSize,
            if (heightSpecMode != View.MeasureSpec.EXACTLY) calculateGridHeight() else heightSpecSize
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return GridLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): GridLayoutParams {
        return GridLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

}
