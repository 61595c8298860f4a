/*
 * Waits for targetView to be laid out with a nonzero size, then unregisters itself and calls
 * TemplateView.startTransition. That call receives the config, the target, the duration, and the
 * two referenced elements cast to Animator and View.
 */
package unnamed

import android.animation.Animator
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import cz.zalrefen.frame.TemplateView
import kotlin.jvm.internal.Ref

internal class AnimatedLayoutListener(private val templateView: TemplateView,
                                      private val targetView: View,
                                      private val transition: TemplateConfig,
                                      private val startAnimatorRef: Ref.ObjectRef<*>,
                                      private val endAnimatorRef: Ref.ObjectRef<*>,
                                      private val durationMs: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A layout pass that leaves either dimension at zero is ignored and the listener stays
        // registered, so the transition starts on the first pass with a real size.
        if (targetView.width == 0 || targetView.height == 0) {
            return
        }
        // Below API 16 only the deprecated removal call exists. The listener is removed before the
        // transition starts so that later layout passes do not start it again.
        if (Build.VERSION.SDK_INT < 16) {
            @Suppress("DEPRECATION")
            targetView.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        TemplateView.startTransition(templateView, transition, targetView, startAnimatorRef.element as Animator?, endAnimatorRef.element as View?, durationMs)
    }
}
