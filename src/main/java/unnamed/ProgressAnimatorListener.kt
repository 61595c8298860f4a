package unnamed

import android.animation.ValueAnimator
import cz.zalrefen.seekbar.NumberSeekBar

/**
 * Moves the seek bar's progress from [from] to [to] as the animated value runs from 0 to 1.
 */
class ProgressAnimatorListener(private val seekBar: NumberSeekBar, private val from: Int, private val to: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        seekBar.progress = from + Math.round((to - from) * (animation.animatedValue as Float))
    }
}
