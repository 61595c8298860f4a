/*
 * Compares nullable values, ordering null before any non-null value and treating two nulls as
 * equal.
 */
package unnamed

public fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
    if (first === second) return 0
    if (first == null) return -1
    if (second == null) return +1
    return first.compareTo(second)
}
