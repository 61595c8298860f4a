/*
 * Abstract base for text animators: subclasses animate a change from an old drawable list to a new
 * one, or animate one list in, using textAnimator, which starts as a DefaultTextAnimator.
 */
package unnamed

import android.graphics.Canvas
import cz.zalrefen.textview.BaseTextView

abstract class TextController {

    var textAnimator: TextAnimator = DefaultTextAnimator()

    /**
     * Both lateinit fields must be assigned before they are read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentDrawables: MutableList<TextDrawable> //保持一个状态记录
    lateinit var targetView: BaseTextView //保持一个状态记录

    abstract fun animateChanges(oldDrawables: MutableList<TextDrawable>, newDrawables: MutableList<TextDrawable>, maxRow: Int)

    abstract fun animateItems(drawables: MutableList<TextDrawable>)

    open fun drawTextDrawables(canvas: Canvas, drawables: MutableList<TextDrawable>) { }
}
