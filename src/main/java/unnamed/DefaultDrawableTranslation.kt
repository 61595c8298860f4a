package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * The select drawable slides over the plain ones by the scroll offset.
 */
class DefaultDrawableTranslation : DrawableTranslation {
    override fun isReversed(): Boolean = false

    override fun drawSelectedItem(canvas: Canvas, drawable: Drawable, item: IndicatorOptions, index: Int, offset: Float) {
        drawable.setBounds(0, 0, item.getWidth().toInt(), item.getHeight().toInt())
        drawable.draw(canvas)
    }

    override fun drawSelected(canvas: Canvas, drawable: Drawable, item: IndicatorOptions, index: Int, offset: Float) {
        val x = (offset * (item.getWidth() + item.getPadding())).toInt()
        drawable.setBounds(x, 0, x + item.getWidth().toInt(), item.getHeight().toInt())
        drawable.draw(canvas)
    }
}
