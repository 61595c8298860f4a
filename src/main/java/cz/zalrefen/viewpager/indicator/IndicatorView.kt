/*
 * Paints the indicator with colours instead of drawables. The IndicatorTranslation draws the plain
 * slots with indicatorPaint and the slot at nextPosition with selectedIndicatorPaint plus both
 * colours. It then draws the moving selected mark with indicatorSelectPaint at the scroll
 * position, and it also decides isReversed. The colour setters update the paints at once, so the
 * next draw picks them up. Each slot is drawn inside save, translate and restore, and nothing is
 * drawn before setup provides the listener wrapper.
 */
package cz.zalrefen.viewpager.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import cz.zalrefen.R
import unnamed.DefaultIndicatorTranslation
import unnamed.IndicatorTranslation
import unnamed.WidgetDebugFlags

open class IndicatorView : BaseIndicatorView {
 private var indicatorColor = 0
/**
 * indicatorPaint and selectedIndicatorPaint both get indicatorColor; they are separate Paint
 * objects.
 */
private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
private val selectedIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
private val indicatorSelectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
private var indicatorSelectColor = 0
  private var indicatorItem: IndicatorTranslation = DefaultIndicatorTranslation()


	/**
	 * The base constructor runs first, so sizes and gravity are read before colours. A missing
	 * colour attribute leaves 0, which is fully transparent.
	 */
	@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
			super(context, attrs, defStyleAttr) {


		val array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
		val color = array.getColor(R.styleable.IndicatorView_iv_indicatorColor, 0)
		this.setIndicatorColor(color)
		val selectColor = array.getColor(R.styleable.IndicatorView_iv_indicatorSelectColor, 0)
		this.setIndicatorSelectColor(selectColor)
		array.recycle()
	}

	override fun isReversed(): Boolean {
		return this.indicatorItem.isReversed()
	}


		override fun onDraw(canvas: Canvas) {
			super.onDraw(canvas)
			val drawableWidth: Float = this.getDrawableWidth()
			val listenerWrapper = this.listenerWrapper
			if (listenerWrapper != null) {
				val count: Int = listenerWrapper.getCount()
				// Example: 4 slots 12 wide with padding 8 give 8*3 + 12*4 = 72; centred in a view
				// 200 wide, the row starts at 64.
				val rowWidth: Float = item.getPadding() * (count - 1).toFloat() + drawableWidth * count.toFloat()
				// Draws indices 0 until count; none when the pager reports no pages.
				for (index in 0 until count) {
					this.drawItem(canvas, rowWidth, index, count)
				}
				// Drawn last, so the moving mark covers the row.
				this.drawSelected(canvas, rowWidth)
				if (WidgetDebugFlags.isDebugEnabled()) {
					val paint = Paint(Paint.ANTI_ALIAS_FLAG)
					paint.setStrokeWidth(2f)
					paint.setColor(Color.BLACK)
					val centerY: Int = getHeight() / 2
					canvas.drawLine(0.0f, centerY.toFloat(), getWidth().toFloat(), centerY.toFloat(), paint)
					val centerX: Int = getWidth() / 2
					canvas.drawLine(centerX.toFloat(), 0.0f, centerX.toFloat(), getHeight().toFloat(), paint)
				}
			}
	}

   fun setIndicatorColor(color: Int) {
		this.indicatorColor = color
		this.indicatorPaint.setColor(color)
		this.selectedIndicatorPaint.setColor(color)
		this.invalidate()
  }

	fun setIndicatorItem(item: IndicatorTranslation) {
		this.indicatorItem = item
		invalidate()
	}

	fun setIndicatorSelectColor(color: Int) {
		this.indicatorSelectColor = color
		this.indicatorSelectPaint.setColor(color)
		this.invalidate()
	}

	fun drawItem(canvas: Canvas, rowWidth: Float, index: Int, count: Int) {
		val (x, y) = this.getItemCoordinates(rowWidth, index)
		canvas.save()
		canvas.translate(x, y)
		val nextPosition: Int = this.nextPosition(count)
		val positionOffset: Float = this.getScrollPositionOffset()

		if (index != nextPosition) {
			this.indicatorItem.drawItem(canvas, this.indicatorPaint, this.item, index, positionOffset)
		} else {
			// The slot the mark moves into receives both colours and the current offset.
			this.indicatorItem.drawSelectedItem(
				canvas, this.selectedIndicatorPaint, this.item, this.indicatorColor,
				this.indicatorSelectColor, index, positionOffset
			)
		}

		canvas.restore()
	}

	fun drawSelected(canvas: Canvas, rowWidth: Float) {
		val index: Int = this.getScrollPosition()
		val (x, y) = this.getItemCoordinates(rowWidth, index)
		canvas.save()
		canvas.translate(x, y)
		val positionOffset: Float = this.getScrollPositionOffset()
		// Uses getScrollPosition, which for a reversed translation is the selected page rather
		// than the scrolled one.
		this.indicatorItem.drawSelected(
			canvas, this.indicatorSelectPaint, this.item, this.indicatorColor,
			this.indicatorSelectColor, index, positionOffset
		)
		canvas.restore()
	}
}
