/*
 * Small list and collection helpers: bounds-checked access, copying boxed Ints into an IntArray,
 * and a float maximum that treats NaN specially.
 */
package unnamed

public inline fun <T> List<T>.getOrNull(index: Int): T? {
    // Negative or past-the-end indexes return null instead of throwing.
    return if (index >= 0 && index <= lastIndex) get(index) else null
}
public fun Collection<Int>.toIntArray(): IntArray {
    val result = IntArray(size)
    var index = 0
    for (element in this) {
        result[index++] = element
    }
    return result
}
public fun <T> List<T>.first(): T {
    if (isEmpty())
        throw NoSuchElementException("List is empty.")
    return this[0]
}
public fun <T> List<T>.last(): T {
    if (isEmpty())
        throw NoSuchElementException("List is empty.")
    return this[lastIndex]
}
@SinceKotlin("1.1")
public inline fun Iterable<Float>.maxOrNull(): Float? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var max = iterator.next()
    // Any NaN ends the scan at once, so [1f, NaN, 5f] returns NaN, not 5f.
    if (max.isNaN()) return max
    while (iterator.hasNext()) {
        val e = iterator.next()
        if (e.isNaN()) return e
        if (max < e) max = e
    }
    return max
}
