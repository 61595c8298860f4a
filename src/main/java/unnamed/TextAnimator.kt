package unnamed

import android.animation.Animator

/**
 * The animation of one character drawable as it leaves (out) or comes into (in) the text.
 */
interface TextAnimator {
    fun animateIn(drawable: TextDrawable): Animator

    fun animateOut(drawable: TextDrawable): Animator
}
