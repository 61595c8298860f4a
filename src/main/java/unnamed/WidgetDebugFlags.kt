package unnamed

import android.view.View

/**
 * Switch for the debug logs and guide lines of the cz.zalrefen widgets; off, like DebugFlags.
 */
object WidgetDebugFlags {
    @JvmField
    val isEnabled: Boolean = false

    fun isEnabled(): Boolean = isEnabled

    fun isDebugEnabled(): Boolean = isEnabled

    /**
     * Called by the widgets as they start; the switch stays as set here.
     */
    fun init(view: View) {
    }
}
