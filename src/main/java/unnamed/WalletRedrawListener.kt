/*
 * Redraws the WalletView whenever the ValueAnimator it listens to reports a new frame.
 */
package unnamed

import android.animation.ValueAnimator
import cz.refreshlayout.library.widget.WalletView

class WalletRedrawListener(val walletView: WalletView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        walletView.invalidate()
    }
}
