package unnamed

import android.animation.Animator
import android.view.View

interface TransitionAnimator
{
    /**
     * Returns the animator that shows the view.
     */
    fun createShowAnimator(targetView: View): Animator?

    /**
     * Returns the animator that hides a shown view.
     */
    fun createHideAnimator(targetView: View): Animator?

    /**
     * Resets the view.
     */
    fun reset(targetView: View)
}
