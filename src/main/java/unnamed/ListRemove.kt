/*
 * Removes list elements matching a predicate; random-access lists are compacted in place, and
 * other lists go through their iterator.
 */
package unnamed

import java.util.RandomAccess

/**
 * Removes each element whose predicate result equals inverted, so with inverted true, the matching
 * elements go.
 */
private fun <T> MutableIterable<T>.removeMatching(predicate: (T) -> Boolean, inverted: Boolean): Boolean {
    var removed = false

    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next()) == inverted) {
            iterator.remove()
            removed = true
        }
    }

    return removed
}
public fun <T> MutableList<T>.removeMatching(predicate: (T) -> Boolean): Boolean {
    return removeMatching(predicate, true)
}
private fun <T> MutableList<T>.removeMatching(predicate: (T) -> Boolean, inverted: Boolean): Boolean {
    if (this !is RandomAccess) {
        return (this as MutableIterable<T>).removeMatching(predicate, inverted)
    }

    // Kept elements shift down to writeIndex: for [1,2,3,4] with evens removed, the list becomes
    // [1,3,3,4] and writeIndex ends at 2.
    var writeIndex = 0

    for (readIndex in 0..(this.lastIndex)) {
        val element = get(readIndex)
        if (predicate(element) != inverted) {
            if (writeIndex != readIndex)
                set(writeIndex, element)
            writeIndex++
        }
    }

    // The tail from writeIndex onward is then removed from the end, so no element shifts; the
    // result is true only if something was removed.
    if (writeIndex < size) {
        for (removeIndex in (0..(this.lastIndex)).reversed()) {
            if (removeIndex < writeIndex) {
                break
            }
            removeAt(removeIndex)
        }
        return true
    } else {
        return false
    }
}
