package cz.zalrefen.timedown

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * View of a countdown: a TimeDownTicker sets the time left and tells [onTimeDownCallback].
 */
class TimeDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Milliseconds left. */
    var remainingTime: Int = 0

    var onTimeDownCallback: OnTimeDownCallback? = null

    interface OnTimeDownCallback {
        fun onTimeTick(id: Int, millisUntilFinished: Long)

        fun onTimeFinish(id: Int)
    }
}
