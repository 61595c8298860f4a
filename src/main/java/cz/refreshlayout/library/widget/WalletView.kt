package cz.refreshlayout.library.widget

import android.content.Context
import android.view.View

/**
 * The wallet refresh header's view, redrawn on each frame of its animators.
 */
class WalletView(context: Context) : View(context)
