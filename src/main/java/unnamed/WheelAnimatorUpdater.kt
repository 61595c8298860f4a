/*
 * Copies each animated Int value into the WheelView's scrollOffset and redraws; the animator must
 * produce Int values.
 */
package unnamed

import android.animation.ValueAnimator
import com.cz.recyclerlibrary.layoutmanager.wheel.WheelView

class WheelAnimatorUpdater(val wheelView: WheelView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        wheelView.scrollOffset = animation.animatedValue as Int;
        wheelView.invalidate()
    }
}
