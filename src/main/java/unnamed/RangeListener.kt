/*
 * Callback interface notified with start and end positions when a range changes.
 */
package unnamed

public interface RangeListener {
    fun onRangeChanged(positionStart: Int, positionEnd: Int)
}
