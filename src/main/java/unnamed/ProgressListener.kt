package unnamed

import android.widget.SeekBar
import cz.zalrefen.seekbar.NumberSeekBar

/**
 * The seek bar's own change listener: hands each event to the callbacks set on the NumberSeekBar.
 */
class ProgressListener(private val seekBar: NumberSeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        seekBar.listeners.changeListener?.invoke(bar, progress, fromUser)
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        seekBar.listeners.startListener?.invoke(bar)
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        seekBar.listeners.stopListener?.invoke(bar)
    }
}
