/*
 * Splits a laid-out text into one TextDrawable per character, each bounded to that character's
 * box, and hands the character lists to a TextController. setLayout builds the first set and asks
 * the controller to animate every item. updateCharacters keeps the old set, rebuilds the current
 * one and asks the controller to animate the changes between the two. draw paints both lists with
 * the shared size and color, then lets the controller draw over the current ones.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextPaint
import cz.zalrefen.textview.BaseTextView

class AnimatedTextDrawable(val target: BaseTextView) : Drawable() {

    /**
     * Characters built from the latest layout, replaced as a whole by setLayout and
     * updateCharacters and handed to the controller as its currentDrawables.
     */
    private val currentCharacters: MutableList<TextDrawable> = mutableListOf()

    private var lineCount: Int = 0
    private var text: CharSequence? = null

    private var textSize = 0f
    private var textColor = 0

    /**
     * Copy of the current characters taken just before updateCharacters rebuilds them; they keep
     * being drawn until the next update replaces them.
     */
    private val previousCharacters: MutableList<TextDrawable> = mutableListOf()

    /**
     * Assigning a controller also points it at target, so a new controller is bound to the view.
     */
    var controller: TextController = TextDiffAnimator()
        set(value) {
            field = value
            field.targetView = target
        }

    fun getText(): CharSequence? {
        return text
    }

    /**
     * Each character box comes from its one-character selection path, made relative to its line
     * start, then shifted by left and top.
     */
    fun createCharacters(
        callback: Callback, layout: Layout, left: Int, top: Int,
        paint: TextPaint
    ): List<TextDrawable> {
        val path = Path()
        val rect = RectF()
        // Boxes whose right edge equals this full layout width are treated specially below.
        val width = layout.width * 1.0f

        val message = layout.text

        // Counts one per character, so it always equals the character's offset in layout.text for
        // the layout queries.
        var index = 0

        val results = mutableListOf<TextDrawable>()

        message.forEach {

            val char = it

            path.reset()

            val textDrawable = TextDrawable(char.toString(), paint).apply {
                this.callback = callback
            }

            val line = layout.getLineForOffset(index)
            val lineStart = layout.getLineLeft(line)

            layout.getSelectionPath(index, index + 1, path)
            path.computeBounds(rect, false)
            // Measures the box from the start of its line rather than from the layout edge.
            rect.offset(-lineStart, 0f)

            textDrawable.line = line

            // A box reaching the full layout width is narrowed to run from the previous
            // character's right edge (its own left when it is the first character) to the end of
            // the line's text.
            if (rect.right == width) {
                val last = results.lastOrNull()

                if (last != null) rect.left = last.bounds.right * 1.0f
                // With lineStart 0 and a line width of 120, the box now ends at 120.
                rect.right = lineStart + layout.getLineWidth(line)

                rect.bottom = layout.getLineBottom(line) * 1.0f
            }

            // Moves the box into the drawing position given by the caller.
            rect.offset(left * 1.0f, top * 1.0f)

            with(textDrawable) {
                // Bounds and rect both get truncated ints, so an edge at 12.7 becomes 12.
                setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
                setRect(
                    rect.left.toInt(), rect.top.toInt(), rect.right.toInt(),
                    rect.bottom.toInt()
                )
            }


            results.add(textDrawable)

            index++
        }

        return results

    }

    fun updateCharacters(callback: Callback, layout: Layout?, left: Int, top: Int, paint: TextPaint) {

        // A null layout leaves every list and the controller unchanged.
        layout?.let {

            val count = layout.lineCount

            // Line indices start at 0, so a character on line count itself is kept; only the
            // filtered list is copied into previousCharacters.
            currentCharacters.removeAll { it.line > count }

            previousCharacters.clear()
            previousCharacters.addAll(currentCharacters)

            val characters = createCharacters(callback, layout, left, top, paint)

            currentCharacters.clear()
            currentCharacters.addAll(characters)

            controller.currentDrawables = currentCharacters
            controller.animateChanges(previousCharacters, currentCharacters, count)

        }


    }

    override fun draw(canvas: Canvas) {
        // Size and color are pushed to every character on each draw, so the setters take effect on
        // the next frame.
        currentCharacters.forEach {
            it.textSize = textSize
            it.color = textColor
            it.draw(canvas)
        }

        // Previous characters are drawn after the current ones, so they appear on top.
        previousCharacters.forEach {
            it.textSize = textSize
            it.color = textColor
            it.draw(canvas)
        }

        // The controller draws last, over both lists.
        controller.drawTextDrawables(canvas, currentCharacters)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return 0
    }

    override fun getIntrinsicHeight(): Int {
        return target.layout.height
    }

    override fun getIntrinsicWidth(): Int {
        val layout = target.layout
        // Takes the widest line. With no lines the range is empty, max gives null, and the width
        // is 0.
        val width = (0..layout.lineCount - 1).map {
            layout.getLineWidth(it)
        }.max()
        return width?.toInt() ?: 0
    }

    fun setText(animatedText: CharSequence?) {
        this.text = animatedText
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun setTextAnimator(animator: TextAnimator) {
        controller.textAnimator = animator
    }

    fun setLayout(callback: Callback, layout: Layout?, left: Int, top: Int, paint: TextPaint) {

        // Unlike updateCharacters, this leaves previousCharacters as they are.
        layout?.let {
            currentCharacters.clear()
            lineCount = layout.lineCount

            createCharacters(callback, it, left, top, paint).let {
                currentCharacters.addAll(it)
            }

            controller.currentDrawables = currentCharacters
            // The whole new set is animated as items, not as a change from an earlier set.
            controller.animateItems(currentCharacters)
        }

    }

}
