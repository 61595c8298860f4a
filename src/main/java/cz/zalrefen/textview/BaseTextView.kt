/*
 * Lays out a TextView whose text is drawn through a CompoundDrawableLayouter and an
 * AnimatedTextDrawable rather than by TextView's own onDraw. The constructor reads the drawable
 * size, a per-side constraint mask and a centring option from attributes. Before each measure, the
 * compound drawables on the masked sides are resized and a delayed transition is begun on the
 * parent. After each layout, the drawable is placed, given the current Layout and synced to the
 * view's text, size and colour. Invalidations from a TextDrawable repaint the view only when its
 * bounds intersect the visible area.
 */
package cz.zalrefen.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import cz.zalrefen.R
import unnamed.AnimatedTextDrawable
import unnamed.CompoundDrawableLayouter
import unnamed.TextAnimator
import unnamed.TextController
import unnamed.TextDrawable

open class BaseTextView : TextView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        val styled = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView)

        setDrawableWidth(styled.getDimension(R.styleable.BaseTextView_text_drawableWidth, 0f))
        setDrawableHeight(styled.getDimension(R.styleable.BaseTextView_text_drawableHeight, 0f))
        setDrawableConstraint(styled.getInt(R.styleable.BaseTextView_text_drawableConstraint, 0))
        setCenterConstraint(styled.getInt(R.styleable.BaseTextView_text_centerConstraint, 0))

        styled.recycle()
    }

    private val tempRect = Rect()

    private var drawableConstraint = 0

    /**
     * Zero or negative values mean the drawable's intrinsic size is used on that axis.
     */
    private var drawableWidth: Int = -1
    private var drawableHeight: Int = -1

    /**
     * layoutHelper positions this drawable in each onLayout pass.
     */
    val textDrawable = AnimatedTextDrawable(this)
    val layoutHelper = CompoundDrawableLayouter(this)

    fun setDrawableWidth(width: Float) {
        drawableWidth = width.toInt()
        requestLayout()
    }

    fun setDrawableHeight(height: Float) {
        drawableHeight = height.toInt()
        requestLayout()
    }

    fun setDrawableConstraint(constraint: Int) {
        this.drawableConstraint = constraint
        requestLayout()
    }

    /**
     * Any non-zero constraint also centres the TextView's gravity; zero leaves gravity unchanged
     * but is still passed to the layout helper.
     */
    fun setCenterConstraint(constraint: Int) {
        if (constraint != 0) {
            gravity = Gravity.CENTER
        }

        layoutHelper.setGravity(constraint)
        requestLayout()
    }

    /**
     * Sets bounds from the configured size, falling back to the intrinsic size on each axis:
     * drawableWidth 24 with drawableHeight 0 gives bounds 24 wide by the intrinsic height. A null
     * side is skipped.
     */
    private fun setDrawableSize(drawable: Drawable?) {
        drawable?.let {
            val width = when {
                drawableWidth <= 0 -> drawable.intrinsicWidth
                else -> drawableWidth
            }

            val height = when {
                drawableHeight <= 0 -> drawable.intrinsicHeight
                else -> drawableHeight
            }

            drawable.setBounds(0, 0, width, height)
        }
    }

    /**
     * The mask bits follow compoundDrawables' order, 1 left, 2 top, 4 right and 8 bottom, so a
     * mask of 5 resizes left and right only. setCompoundDrawables then keeps the bounds just set
     * rather than the intrinsic ones.
     */
    fun applyDrawableConstraints() {
        val (left, top, right, bottom) = compoundDrawables

        if (drawableConstraint and 1 != 0) {
            setDrawableSize(left)
        }

        if (drawableConstraint and 2 != 0) {
            setDrawableSize(top)
        }

        if (drawableConstraint and 4 != 0) {
            setDrawableSize(right)
        }

        if (drawableConstraint and 8 != 0) {
            setDrawableSize(bottom)
        }

        setCompoundDrawables(left, top, right, bottom)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        super.invalidateDrawable(drawable)

        if (drawable is TextDrawable) {
            // tempRect is the visible window shifted by scrollY, so a drawable scrolled out of
            // view does not repaint the view.
            tempRect.set(0, scrollY, width, scrollY + height)
            val bounds = drawable.bounds

            if (overlaps(tempRect, bounds)) {
                invalidate()
            }
        }
    }

    /**
     * This replaces TextView's drawing entirely, since super.onDraw is not called.
     */
    override fun onDraw(canvas: Canvas) {
        layoutHelper.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs after super.onLayout, so the TextView's Layout matches the current text and
        // width before the drawable is positioned and given that Layout.
        layoutHelper.layout(textDrawable)

        layout.run {
            val textBounds = textDrawable.bounds

            val text = textDrawable.getText()
            val left = textBounds.left
            val top = textBounds.top

            // A drawable with no text yet, or with text equal to the view's, gets the whole layout
            // through setLayout; differing text goes through updateCharacters at the drawable's
            // current left and top.
            when {
                text == null || text == this@BaseTextView.text -> {
                    textDrawable.setLayout(this@BaseTextView, this, left, top, this@BaseTextView.paint)
                }

                text.equals(this@BaseTextView.text) -> {
                }

                else -> {
                    textDrawable.updateCharacters(this@BaseTextView, this, left, top, this@BaseTextView.paint)
                }
            }

            // The drawable is synced after the branch, so the next layout pass compares against
            // this pass's text.
            textDrawable.setText(this@BaseTextView.text)
            textDrawable.setTextSize(textSize)
            textDrawable.setTextColor(currentTextColor)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Resizing happens before super.onMeasure, so the measured size takes the new drawable
        // bounds into account.
        if (drawableConstraint != 0) {
            applyDrawableConstraints()
        }

        // TransitionManager is available from API 19. This animates the layout changes that follow
        // this measure; a parent that is not a ViewGroup (the window's root) has none to animate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
    }

    fun setTextAnimator(textAnimator: TextAnimator) {
        textDrawable.setTextAnimator(textAnimator)
    }

    fun setTextController(textController: TextController) {
        textDrawable.controller = textController
    }

    /**
     * The comparisons are strict, so rectangles that only share an edge, such as one ending at y
     * 100 and one starting at y 100, do not overlap.
     */
    fun overlaps(rect: Rect, other: Rect): Boolean {
        return rect.left < other.right && other.left < rect.right &&
                rect.top < other.bottom && other.top < rect.bottom
    }

    companion object
}
