package unnamed

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Oval items; the selected one slides over them by the scroll offset.
 */
class DefaultIndicatorTranslation : IndicatorTranslation {
    override fun isReversed(): Boolean = false

    override fun drawItem(canvas: Canvas, paint: Paint, item: IndicatorOptions, index: Int, offset: Float) {
        canvas.drawOval(0f, 0f, item.getWidth(), item.getHeight(), paint)
    }

    override fun drawSelectedItem(canvas: Canvas, paint: Paint, item: IndicatorOptions, color: Int, selectColor: Int, index: Int, offset: Float) {
        canvas.drawOval(0f, 0f, item.getWidth(), item.getHeight(), paint)
    }

    override fun drawSelected(canvas: Canvas, paint: Paint, item: IndicatorOptions, color: Int, selectColor: Int, index: Int, offset: Float) {
        val x = offset * (item.getWidth() + item.getPadding())
        canvas.drawOval(x, 0f, x + item.getWidth(), item.getHeight(), paint)
    }
}
