/*
 * When the animation ends, this sets the template view's visibility to the stored value and then
 * calls finishAnimation, in that order.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import cz.zalrefen.frame.TemplateView

internal class VisibilityEndListener(private val templateView: TemplateView,
                                     private val visibility: Int)
    : AnimatorListenerAdapter()
{
    override fun onAnimationEnd(animation: Animator)
    {
        TemplateView.updateVisibility(templateView, visibility)
        TemplateView.finishAnimation(templateView)
    }
}
