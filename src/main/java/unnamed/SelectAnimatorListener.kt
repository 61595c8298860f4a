package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import cz.zalrefen.linearlayout.TabLinearLayout

/**
 * Once the indicator has slid to the selected tab, that tab is where the next slide starts.
 */
class SelectAnimatorListener(private val layout: TabLinearLayout, private val position: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        TabLinearLayout.setLastPosition(layout, position)
    }
}
