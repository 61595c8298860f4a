/*
 * Drives a TimeDownView from a CountDownTimer: each tick stores the remaining milliseconds in the
 * view, reports timerId and that time to the callback, and redraws; finishing only notifies the
 * callback.
 */
package unnamed

import android.os.CountDownTimer
import cz.zalrefen.timedown.TimeDownView

class TimeDownTicker(val view: TimeDownView, val timerId: Int, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        view.onTimeDownCallback?.onTimeFinish(timerId)
    }

    override fun onTick(millisUntilFinished: Long) {
        view.remainingTime = millisUntilFinished.toInt();
        view.onTimeDownCallback?.onTimeTick(timerId, millisUntilFinished)
        view.invalidate()
    }
}
