/*
 * When the animation it listens to ends, this passes the stored template view, config, start and
 * end views and position to TemplateView.finishTransition. It ignores the animator itself.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import cz.zalrefen.frame.TemplateView

internal class ShowAnimationEndListener(
        private val templateView: TemplateView,
        private val settings: TemplateConfig,
        private val startView: View,
        private val endView: View,
        private val position: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        TemplateView.finishTransition(templateView, settings, startView, endView, position)
    }
}
