/*
 * Returns an Array<T> that is either the receiver itself or a copy whose runtime type is Object[].
 */
package unnamed

import java.util.Arrays

public fun <T> Array<out T>.toObjectArray(copyOnlyIfNeeded: Boolean): Array<T> {
    val result: Array<T>
    // The receiver is reused only when asked to and when its runtime class is already Object[]; an
    // Array<String> is always copied.
    if (copyOnlyIfNeeded && this::class.java == Array<Any?>::class.java) {
        result = this as Array<T> // Array<out Any?> is guaranteed to be Array<Any?>
    } else {
        @Suppress("UNCHECKED_CAST")
        result = Arrays.copyOf(this as Array<Any?>, size, Array<Any?>::class.java) as Array<T>
    }
    return result
}
