/*
 * Callback that reports a view together with its new x and y offsets.
 */
package unnamed

import android.view.View

interface OffsetListener {
    fun onOffsetChanged(v: View?, x: Int, y: Int)
}
