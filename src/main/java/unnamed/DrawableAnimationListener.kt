package unnamed

import android.animation.AnimatorListenerAdapter

/**
 * Listener of a text change animation; the drawables redraw themselves as they animate.
 */
class DrawableAnimationListener : AnimatorListenerAdapter()
