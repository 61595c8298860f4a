/*
 * Draws the seek bar's progress value as a text label above the thumb, and makes room for the
 * label by enlarging the top padding. The constructor reads text colour, size and thumb padding
 * from the styled attributes. It then installs a ProgressListener as the seek bar's only listener,
 * and callers register lambdas in a Listeners holder instead. The setPadding override records the
 * caller's top padding and adds the label height plus thumbPadding, so the track sits below the
 * label. onDraw puts the label's baseline at the caller's top padding plus the label height, and
 * takes its x from textX when non-negative, otherwise from computeProgressX.
 */
package cz.zalrefen.seekbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.SeekBar
import cz.zalrefen.R
import unnamed.ProgressAnimatorListener
import unnamed.ProgressListener
import unnamed.WidgetDebugFlags

class NumberSeekBar : SeekBar {

    constructor(context: Context) : this(context, null, android.R.attr.seekBarStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.seekBarStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        // For values not given in the layout, this falls back to the numberSeekBar theme attribute
        // and then the NumberSeekBar style; each read below defaults to 0 when absent.
        val styled = context.obtainStyledAttributes(
                attrs,
                R.styleable.NumberSeekBar,
                R.attr.numberSeekBar,
                R.style.NumberSeekBar)

        setTextColor(styled.getColor(R.styleable.NumberSeekBar_ns_textColor, 0))
        setTextSize(styled.getDimensionPixelSize(R.styleable.NumberSeekBar_ns_textSize, 0).toFloat())
        // These setters run after the property initializers, so textPaint already exists;
        // setThumbPadding also re-applies the top padding with the label inset.
        setThumbPadding(styled.getDimension(R.styleable.NumberSeekBar_ns_thumbPadding, 0f))

        styled.recycle()

        // This calls the superclass method directly because this class's override always throws.
        super.setOnSeekBarChangeListener(ProgressListener(this))
    }

    /**
     * This always throws, so outside code cannot replace the listener installed in the
     * constructor; use the lambda setters below instead.
     */
    @Deprecated("", ReplaceWith("setProgressChangedListener"))
    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        throw UnsupportedOperationException("Required method setOnSeekBarChangeListener was not call")
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var thumbPadding: Float = 0f

    /**
     * Holds the lambdas registered through the setters below and the optional label formatter; it
     * is internal, so code elsewhere in the module can read it.
     */
    internal val listeners = Listeners()

    internal var lastProgress: Int = 0

    fun setProgressChangedListener(listener: (SeekBar, Int, Boolean) -> Unit) {
        listeners.changeListener = listener
    }

    fun setStartTrackingTouchListener(listener: ((SeekBar) -> Unit)) {
        listeners.startListener = listener
    }

    fun setStopTrackingTouchListener(listener: ((SeekBar) -> Unit)) {
        listeners.stopListener = listener
    }

    /**
     * Changing colour or size only repaints; a new text size does not change the top padding until
     * setPadding or setThumbPadding runs again.
     */
    fun setTextColor(color: Int) {
        textPaint.color = color

        invalidate()
    }

    fun setTextSize(textSize: Float) {
        textPaint.textSize = textSize

        invalidate()
    }

    fun setThumbPadding(thumbPadding: Float) {
        this.thumbPadding = thumbPadding
        // Re-applies the padding so the setPadding override adds the text height plus thumbPadding
        // to the caller's top (paddingTop already holds the previous inset).
        setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
    }

    /**
     * Formats the label for each progress value, and without it the plain integer is drawn; the
     * padding inset is still measured from the plain integer.
     */
    fun setNumberCallback(callback: (Int) -> String) {
        listeners.textFormatter = callback
    }


    private var animator: ValueAnimator? = null

    /**
     * Any animation still held is cancelled first, so two animators do not drive the label at
     * once; the new one sends its updates to a ProgressAnimatorListener given from and to.
     */
    fun animateProgress(from: Int, to: Int) {
        animator?.cancel()

        animator = ValueAnimator.ofFloat(1f).apply {
            addUpdateListener(ProgressAnimatorListener(this@NumberSeekBar, from = from, to = to))
        }
        animator?.start()
    }

    private val textBounds = Rect()
    /**
     * Label x override; any negative value, such as the initial -1, makes onDraw compute the
     * position from the progress instead.
     */
    internal var textX = -1f

    /**
     * Returns the width of one progress step and the pixel width of the label formatted the same
     * way onDraw formats it.
     */
    private fun getStepAndTextWidth(): Array<Float> {
        // Step width over the track between the paddings, where the thumb's centre moves. For
        // example, width 520, paddings 10 and max 10 give 50 px per step.
        val progressWidth = (width - paddingLeft - paddingRight) / max.toFloat()

        val text = listeners.textFormatter?.invoke(progress) ?: progress.toString()
        val textWidth = textPaint.measureText(text, 0, text.length)

        return arrayOf(progressWidth, textWidth)
    }

    // The top padding the caller asked for; it starts as the one given by the attributes.
    private var topPadding: Int = paddingTop

    /**
     * Label height measured from the plain progress digits at the current text size, plus
     * thumbPadding; this is the space setPadding adds above the track.
     */
    private fun getLabelInset(): Float {
        val text = progress.toString()
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        return textBounds.height() + thumbPadding
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val (progressWidth) = getStepAndTextWidth()
        val text = listeners.textFormatter?.invoke(progress) ?: progress.toString()

        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val x = textX.takeIf { it >= 0 } ?: computeProgressX(progress)
        // y is the text baseline, placed one label height below the caller's top padding, so the
        // label fills the band that setPadding reserved under that padding.
        val y = textBounds.height() + topPadding

        canvas.drawText(text, x, y.toFloat(), textPaint)

        // The debug overlay draws horizontal lines at the caller's top padding, at the label
        // height and at the label height plus thumbPadding, then one vertical line per progress
        // step starting at paddingLeft.
        if (WidgetDebugFlags.isEnabled()) {
            val linePaint = Paint().apply {
                color = Color.BLACK
                strokeWidth = 1f
            }

            canvas.drawLine(
                    paddingLeft.toFloat(),
                    topPadding.toFloat(),
                    width - paddingRight.toFloat(),
                    topPadding.toFloat(),
                    linePaint)

            canvas.drawLine(
                    paddingLeft.toFloat(),
                    textBounds.height().toFloat(),
                    width - paddingRight.toFloat(),
                    textBounds.height().toFloat(),
                    linePaint)

            canvas.drawLine(
                    paddingLeft.toFloat(),
                    textBounds.height() + thumbPadding,
                    width - paddingRight.toFloat(),
                    textBounds.height() + thumbPadding,
                    linePaint)

            for (x in 0..max) {
                if (x != 0) {
                    canvas.drawLine(
                            paddingLeft + (x * progressWidth),
                            0f,
                            paddingLeft + (x * progressWidth),
                            height.toFloat(),
                            linePaint)
                } else {
                    canvas.drawLine(
                            paddingLeft.toFloat(),
                            0f,
                            paddingLeft.toFloat(),
                            height.toFloat(),
                            linePaint)
                }
            }
        }
    }

    /**
     * Stores top as the caller's value and gives the view a top padding enlarged by the label
     * inset; the float sum is truncated, so top 8 with an inset of 20.6 gives 28.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        topPadding = top

        super.setPadding(left, (top + getLabelInset()).toInt(), right, bottom)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
    }

    /**
     * Returns the label's left x so that it is centred over the thumb for the given progress,
     * clamped at both ends.
     */
    internal fun computeProgressX(progress: Int): Float {
        val (progressWidth, textWidth) = getStepAndTextWidth()
        val correctHalfTextWidth = textWidth / 2

        // Middle values centre the label on the thumb: with a step of 50, paddingLeft 10, progress
        // 4 and a 20 px label, this gives 10 + 200 - 10 = 200.
        return when (progress) {
            // At 0 the label is centred on paddingLeft unless that would push it past the left
            // edge; with paddingLeft 10 and a 30 px label it starts at 0 rather than -5.
            0 -> when {
                correctHalfTextWidth >= paddingLeft -> 0.0f
                else -> (paddingLeft.toFloat() - correctHalfTextWidth)
            }

            // At max the offset spans the whole track, and the centred label is kept only if half
            // its width fits inside the right padding. With width 520, paddings 10, max 10 and a
            // 30 px label, 15 is not below 10, so x is 490.
            max -> {
                val offset = progressWidth * progress

                when {
                    correctHalfTextWidth < width - (paddingLeft + offset) -> paddingLeft + offset - correctHalfTextWidth
                    else -> width - textWidth
                }
            }

            else -> paddingLeft + (progressWidth * progress) - correctHalfTextWidth
        }
    }

    /**
     * Plain holder for the optional callbacks; each stays null until its setter is called.
     */
    internal class Listeners {
        var changeListener: ((SeekBar, Int, Boolean) -> Unit)? = null
        var startListener: ((SeekBar) -> Unit)? = null
        var stopListener: ((SeekBar) -> Unit)? = null

        var textFormatter: ((Int) -> String)? = null
    }
}
