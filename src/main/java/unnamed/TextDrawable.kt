/*
 * A Drawable that paints one string with its own text size, color, alpha, rotation and row line,
 * vertically centering the text in the Drawable's bounds. rect is a separate box, compared for
 * overlap by the diff animator and usable as a clip.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.text.TextPaint

class TextDrawable(private val text: String, val textPaint: TextPaint) : Drawable() {
    // every character has own bounds |_|
    val rect = Rect()
    var textSize = 0f
    var color = 0
    var line = 0
    private var clipToBounds = false
    private var alpha = 255
    private var rotation = 0f

    override fun draw(canvas: Canvas) {
        if (isVisible) {
            // Size, color and alpha are written to textPaint on every draw, overwriting whatever
            // the paint held.
            textPaint.setTextSize(textSize);

            textPaint.setColor(color)
            textPaint.setAlpha(alpha)
            canvas.save()
            // canvas.rotate turns about the canvas origin rather than the text, and save/restore
            // keep the rotation and clip from reaching later drawing.
            canvas.rotate(rotation)
            if (clipToBounds) {
                canvas.clipRect(rect, Region.Op.INTERSECT)
            }
            // Centers the baseline in bounds: top 0, height 40, ascent -30 and descent 8 give (40
            // - (-22)) / 2 = 31.
            val pY = bounds.top + (bounds.height() - (textPaint.descent() + textPaint.ascent())) / 2f
            canvas.drawText(text, 1f * bounds.left, pY, textPaint)
            canvas.restore()
        }
    }

    /**
     * Stores alpha for the next draw and asks for a redraw through invalidateSelf.
     */
    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    fun setRect(left: Int, top: Int, right: Int, bottom: Int) {
        rect.set(left, top, right, bottom)
    }

}
