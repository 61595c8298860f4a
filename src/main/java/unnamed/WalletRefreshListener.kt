/*
 * Each update from the attached ValueAnimator invalidates the WalletView so it draws again.
 */
package unnamed

import android.animation.ValueAnimator
import cz.refreshlayout.library.widget.WalletView

class WalletRefreshListener(val walletView: WalletView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        walletView.invalidate()
    }
}
