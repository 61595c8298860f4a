/*
 * Feeds each animation frame's fraction into the tab layout's indicator progress, then invalidates
 * the layout so it redraws.
 */
package unnamed

import android.animation.ValueAnimator
import cz.zalrefen.linearlayout.TabLinearLayout

class TabIndicatorUpdateListener constructor(private val layout: TabLinearLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        TabLinearLayout.setAnimationProgress(layout, valueAnimator.animatedFraction)
        layout.invalidate()
    }
}
