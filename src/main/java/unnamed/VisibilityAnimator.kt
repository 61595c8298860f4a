/*
 * Shows or hides the view at once by setting VISIBLE or INVISIBLE and returns no animator, so
 * callers must accept null. Reset does nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View

internal class VisibilityAnimator : TransitionAnimator {
    override fun createShowAnimator(targetView: View): Animator? {
        targetView.visibility = View.VISIBLE
        return null
    }

    override fun createHideAnimator(targetView: View): Animator? {
        targetView.visibility = View.INVISIBLE
        return null
    }

    override fun reset(targetView: View) {
    }
}
