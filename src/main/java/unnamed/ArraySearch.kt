/*
 * Linear search and maximum helpers for arrays: contains delegates to indexOf, which scans from
 * the start and returns the first match or -1.
 */
package unnamed

public inline operator fun <T> Array<out T>.contains(element: T): Boolean {
    return indexOf(element) >= 0
}
public fun <T> Array<out T>.indexOf(element: T): Int {
    // A null element is matched against null slots, and any other element is matched with equals
    // called on it.
    if (element == null) {
        for (index in this.indices) {
            if (this[index] == null) {
                return index
            }
        }
    } else {
        for (index in this.indices) {
            if (element == this[index]) {
                return index
            }
        }
    }
    return -1
}
public val IntArray.lastIndex: Int
    get() = this.size - 1
public fun IntArray.maxOrNull(): Int? {
    // An empty array yields null; for [3, 7, 5], max moves from 3 to 7 and stays there.
    if (isEmpty()) return null
    var max = this[0]
    for (i in 1..lastIndex) {
        val e = this[i]
        if (max < e) max = e
    }
    return max
}
