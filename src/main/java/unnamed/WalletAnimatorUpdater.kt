/*
 * Invalidates the WalletView on each animation update, so every frame triggers a redraw.
 */
package unnamed

import android.animation.ValueAnimator
import cz.refreshlayout.library.widget.WalletView

class WalletAnimatorUpdater(val walletView: WalletView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        walletView.invalidate()
    }
}
