package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * Fades a character in or out.
 */
class DefaultTextAnimator : TextAnimator {
    override fun animateIn(drawable: TextDrawable): Animator = ObjectAnimator.ofInt(drawable, "alpha", 0, 255)

    override fun animateOut(drawable: TextDrawable): Animator = ObjectAnimator.ofInt(drawable, "alpha", 255, 0)
}
