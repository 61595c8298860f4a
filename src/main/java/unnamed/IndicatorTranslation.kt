package unnamed

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Draws the items of an IndicatorView; the canvas stands at the item's top left.
 */
interface IndicatorTranslation {
    fun isReversed(): Boolean

    fun drawItem(canvas: Canvas, paint: Paint, item: IndicatorOptions, index: Int, offset: Float)

    /** The item the selection moves to. */
    fun drawSelectedItem(canvas: Canvas, paint: Paint, item: IndicatorOptions, color: Int, selectColor: Int, index: Int, offset: Float)

    /** The selected item, offset toward the next one. */
    fun drawSelected(canvas: Canvas, paint: Paint, item: IndicatorOptions, color: Int, selectColor: Int, index: Int, offset: Float)
}
