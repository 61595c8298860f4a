/*
 * Base view for a pager page indicator. It reads size, padding and gravity attributes into the
 * shared IndicatorOptions, then listens to page scroll and selection events and turns them into
 * the slot index and offset that subclasses draw. setup must be called with a PagerListenerWrapper
 * before anything is drawn, because subclasses read the page count from it. onPageScrolled keeps
 * the scrolled page and its offset, and onPageSelected keeps the selected page. Comparing the two
 * lets a reversed subclass choose which slot moves and which way its offset runs.
 */
package cz.zalrefen.viewpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cz.zalrefen.R
import unnamed.IndicatorOptions
import unnamed.PageChangeListener
import unnamed.PagerListenerWrapper

open class BaseIndicatorView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View (context, attrs, defStyleAttr), PageChangeListener {
	/**
	 * Sizes and padding shared with the translation objects that draw each slot.
	 */
	val item = IndicatorOptions()

	var listenerWrapper: PagerListenerWrapper? = null
	/**
	 * Page last reported by onPageScrolled; position is the page last reported by onPageSelected.
	 */
	private var scrollPosition = 0
	var positionOffset = 0.0f
	var position = 0
	private var indicatorGravity = 0

	init {
		val array = context.obtainStyledAttributes(attrs, R.styleable.BaseIndicatorView)
		setIndicatorGravityInner(array.getInt(R.styleable.BaseIndicatorView_iv_indicatorGravity, 0))
		setDrawableWidth(array.getDimension(R.styleable.BaseIndicatorView_iv_indicatorWidth, 0.0f))
		setDrawableHeight(array.getDimension(R.styleable.BaseIndicatorView_iv_indicatorHeight, 0.0f))
		setDrawableSizeOffset(array.getDimension(R.styleable.BaseIndicatorView_iv_indicatorSizeOffset, 0.0f))
		setDrawablePadding(array.getDimension(R.styleable.BaseIndicatorView_iv_indicatorPadding, 0.0f))
		array.recycle()
	}

	open fun isReversed(): Boolean = false
	private fun setIndicatorGravityInner(gravity: Int) {
		setIndicatorGravity(gravity)
	}

	// Index the selected indicator moves to; a reversed indicator stays on the scrolled page.
	fun nextPosition(count: Int): Int {
		// Wraps at the end: with count 3 and scrollPosition 2, the next slot is 0.
		val nextPosition = if (scrollPosition < count - 1) {
			scrollPosition + 1
		} else {
			0
		}

		return if (scrollPosition != position && isReversed()) {
			scrollPosition
		} else {
			nextPosition
		}
	}

	/**
	 * Width and height must be set through attributes or setters. A zero value throws
	 * IllegalArgumentException, which also stops measuring and drawing.
	 */
	fun getDrawableHeight(): Float {
		val height = item.getHeight()
		if (0.0f == item.getHeight()) {
			throw IllegalArgumentException("drawableHeight is 0f!")
		} else {
			return height
		}
	}

	fun getDrawableWidth(): Float {
		val width = item.getWidth()
		if (0.0f == item.getWidth()) {
			throw IllegalArgumentException("drawableWidth is 0f!")
		} else {
			return width
		}
	}

	/**
	 * A reversed indicator anchors the moving mark on the selected page rather than on the
	 * scrolled one.
	 */
	fun getScrollPosition(): Int =
		if (isReversed()) {
			position
		} else {
			scrollPosition
		}

	// A reversed indicator runs the offset backwards while moving away from the selected page.
	open fun getScrollPositionOffset(): Float {
		val reversed = isReversed()
		return if (scrollPosition != position && reversed) {
			// Example: when reversed and leaving the selected page, an offset of 0.25 gives 0.75.
			1.0f - positionOffset
		} else {
			positionOffset
		}
	}

	/**
	 * Width follows the parent spec. A wrapped height is the drawable height plus vertical
	 * padding, for example 10 + 4 + 4 = 18.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val width = View.MeasureSpec.getSize(widthMeasureSpec)
		val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
		val height = View.MeasureSpec.getSize(heightMeasureSpec)
		// AT_MOST or UNSPECIFIED: wrap the indicator height
		this.setMeasuredDimension(
			width, if (View.MeasureSpec.AT_MOST == heightMode || heightMode == View.MeasureSpec.UNSPECIFIED) {
				(this.getDrawableHeight() + getPaddingTop() + getPaddingBottom()).toInt()
			} else {
				height
			}
		)
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		this.scrollPosition = position
		this.positionOffset = positionOffset
		invalidate()
	}

	override fun onPageScrollStateChanged(state: Int) {

	}

	override fun onPageSelected(position: Int) {
		this.position = position
		invalidate()
	}

	fun setDrawableHeight(height: Float) {
		item.setHeight(height)
		invalidate()
	}

	fun setDrawablePadding(padding: Float) {
		item.setPadding(padding)
		invalidate()
	}

	fun setDrawableSizeOffset(offset: Float) {
		item.setSizeOffset(offset)
		invalidate()
	}

	fun setDrawableWidth(width: Float) {
		item.setWidth(width)
		invalidate()
	}

	fun setIndicatorGravity(@IndicatorGravity gravity: Int) {
		this.indicatorGravity = gravity
		invalidate()
	}

	/**
	 * Registers this view for scroll callbacks and then stores the wrapper; subclasses draw
	 * nothing while the wrapper is null.
	 */
	fun setup(listenerWrapper: PagerListenerWrapper) {
		listenerWrapper.setPageScrollListener(this)
		this.listenerWrapper = listenerWrapper
		invalidate()
	}

	/**
	 * Returns the top-left corner of slot index. x depends on gravity and y is always the top
	 * padding; rowWidth is the width of the whole row, computed by the caller.
	 */
	fun getItemCoordinates(rowWidth: Float, index: Int): Pair<Float, Float> {
		val drawableWidth = getDrawableWidth()

		// Centred example: view 300, row 100, item 20, padding 20 gives index 2 at
		// (300-100)/2 + 2*40 = 180.
		val x = when (this.indicatorGravity) {
			// left
			1 -> {
				getPaddingLeft().toFloat() + index.toFloat() * (drawableWidth + item.getPadding())
			}
			// right
			2 -> {
				(this.getWidth().toFloat() - rowWidth - getPaddingRight().toFloat()
						+ index.toFloat() * (drawableWidth + item.getPadding()))
			}
			else -> {
				(this.getWidth().toFloat() - rowWidth) / 2.0f + index.toFloat() * (drawableWidth + item.getPadding())
			}
		}

		return x to getPaddingTop().toFloat()
	}


	@Retention(AnnotationRetention.RUNTIME)
	annotation class IndicatorGravity

	companion object

}
