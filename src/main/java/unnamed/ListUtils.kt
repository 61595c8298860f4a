/*
 * List helpers: listOf copies the given elements into a new ArrayList, or returns an empty one
 * when none are given.
 */
package unnamed

public fun <T> listOf(vararg elements: T): List<T> = if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))
@PublishedApi
@SinceKotlin("1.3")
internal fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}
public val <T> List<T>.lastIndex: Int
    get() = this.size - 1
