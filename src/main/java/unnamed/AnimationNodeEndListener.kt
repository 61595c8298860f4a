/*
 * Runs the node's end callback, if one is set, when its animator ends; the callback is read at
 * that moment.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationNodeEndListener constructor(private val node: ElementAnimation.AnimationNode) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        node.endAction?.invoke()
    }
}
