package com.cz.recyclerlibrary.layoutmanager.wheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.WheelAnimatorUpdater

/**
 * A wheel of text rows moved by [scrollOffset]; the row in the middle is the selected one.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var items: List<String> = emptyList()
    var scrollOffset = 0
    var itemHeight = (40 * resources.displayMetrics.density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 16 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    /** The row whose band holds the middle of the wheel. */
    fun getSelectedPosition(): Int = Math.max(0, Math.min(items.size - 1, Math.round(scrollOffset.toFloat() / itemHeight)))

    /** Turns the wheel until the row sits in the middle. */
    fun smoothScrollToPosition(position: Int) {
        val animator = ValueAnimator.ofInt(scrollOffset, position * itemHeight)
        animator.addUpdateListener(WheelAnimatorUpdater(this))
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val middle = height / 2f
        for ((index, item) in items.withIndex()) {
            val center = middle + index * itemHeight - scrollOffset
            canvas.drawText(item, width / 2f, center - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }
}
