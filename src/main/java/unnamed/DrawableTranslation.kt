package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Draws the moving items of a DrawableIndicatorView; the canvas stands at the item's top left.
 */
interface DrawableTranslation {
    fun isReversed(): Boolean

    /** The item the selection moves to, with the plain drawable. */
    fun drawSelectedItem(canvas: Canvas, drawable: Drawable, item: IndicatorOptions, index: Int, offset: Float)

    /** The selected item, with the select drawable, offset toward the next one. */
    fun drawSelected(canvas: Canvas, drawable: Drawable, item: IndicatorOptions, index: Int, offset: Float)
}
