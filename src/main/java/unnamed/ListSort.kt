/*
 * Sorts a list in place with a comparator, skipping lists of fewer than two elements.
 */
package unnamed

import java.util.Collections

public fun <T> MutableList<T>.sortWithComparator(comparator: Comparator<in T>): Unit {
    if (size > 1) Collections.sort(this, comparator)
}
