/*
 * Draws the indicator as a row of Drawables. Every slot except the one at nextPosition gets the
 * plain drawable at its own bounds, and that slot is handed to the DrawableTranslation. The select
 * drawable is then drawn at the scroll position. The translation also decides isReversed, which
 * changes both of the positions used. Each draw call saves the canvas, translates to the slot's
 * corner from getItemCoordinates and restores it afterwards, so drawables are drawn at the origin.
 * Nothing is drawn until setup has supplied a listener wrapper.
 */
package cz.zalrefen.viewpager.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import cz.zalrefen.R
import unnamed.DefaultDrawableTranslation
import unnamed.DrawableTranslation
import unnamed.WidgetDebugFlags

open class DrawableIndicatorView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseIndicatorView (context, attrs, defStyleAttr) {
	private var indicatorDrawable: Drawable? = null
	private var indicatorSelectDrawable: Drawable? = null
	/**
	 * Replacing this through setIndicatorTranslation changes isReversed, and so changes which slot
	 * moves.
	 */
	private var indicatorTranslation: DrawableTranslation = DefaultDrawableTranslation()

	init {
		val array = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicatorView)
		val drawable = array.getDrawable(R.styleable.DrawableIndicatorView_iv_indicatorDrawable)
		this.setIndicatorDrawable(drawable)
		val selectDrawable = array.getDrawable(R.styleable.DrawableIndicatorView_iv_indicatorSelectDrawable)
		this.setIndicatorSelectDrawable(selectDrawable)
		array.recycle()
	}

	override fun isReversed(): Boolean {
		return this.indicatorTranslation.isReversed()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val drawableWidth = this.getDrawableWidth()
		val listenerWrapper = this.listenerWrapper
		if (listenerWrapper != null) {
			val count = listenerWrapper.getCount()
			// Example: 3 slots 20 wide with padding 10 give 10*2 + 20*3 = 80.
			val rowWidth = item.getPadding() * (count - 1) + drawableWidth * count
			// Draws indices 0 until count; nothing is drawn when count is 0.
			for (index in 0 until count) {
				this.drawItem(canvas, rowWidth, index, count)
			}

			// Drawn after the loop, so the selected drawable sits above the row.
			this.drawSelected(canvas, rowWidth)
			// In debug mode, black lines through the view's centre show the alignment.
			if (WidgetDebugFlags.isDebugEnabled()) {
				val paint = Paint(Paint.ANTI_ALIAS_FLAG)
				paint.setStrokeWidth(2.0f)
				paint.setColor(Color.BLACK)
				val centerY = getHeight() / 2
				canvas.drawLine(0.0f, centerY.toFloat(), getWidth().toFloat(), centerY.toFloat(), paint)
				val centerX = getWidth() / 2
				canvas.drawLine(centerX.toFloat(), 0.0f, centerX.toFloat(), getHeight().toFloat(), paint)
			}
		}
	}

	fun setIndicatorDrawable(drawable: Drawable?) {
		this.indicatorDrawable = drawable
		invalidate()
	}

	fun setIndicatorSelectDrawable(drawable: Drawable?) {
		this.indicatorSelectDrawable = drawable
		invalidate()
	}

	fun <V : DrawableTranslation> setIndicatorTranslation(translation: V) {
		this.indicatorTranslation = translation
		invalidate()
	}

	fun drawItem(canvas: Canvas, rowWidth: Float, index: Int, count: Int) {
		val (x, y) = this.getItemCoordinates(rowWidth, index)
		canvas.save()
		canvas.translate(x, y)
		val nextPosition = this.nextPosition(count)
		val positionOffset = this.getScrollPositionOffset()
		if (index != nextPosition) {
			val drawable = this.indicatorDrawable
			if (drawable != null) {
				drawable.setBounds(0, 0, this.getDrawableWidth().toInt(), this.getDrawableHeight().toInt())
				drawable.draw(canvas)
			}
		} else {
			val translation = this.indicatorTranslation
			val drawable = this.indicatorDrawable
			// The `!!` needs a plain drawable; without iv_indicatorDrawable this throws
			// NullPointerException when this slot is drawn.
			translation.drawSelectedItem(canvas, drawable!!, this.item, index, positionOffset)
		}

		canvas.restore()
	}

	fun drawSelected(canvas: Canvas, rowWidth: Float) {
		val index = this.getScrollPosition()
		val (x, y) = this.getItemCoordinates(rowWidth, index)
		canvas.save()
		canvas.translate(x, y)
		val positionOffset = this.getScrollPositionOffset()
		val translation = this.indicatorTranslation
		val drawable = this.indicatorSelectDrawable
		// Likewise needs a select drawable, or drawing throws.
		translation.drawSelected(canvas, drawable!!, this.item, index, positionOffset)
		canvas.restore()
	}
}
