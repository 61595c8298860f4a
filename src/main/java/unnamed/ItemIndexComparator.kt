/*
 * Orders elements, cast to ItemRegistry.Item, by position through compareNullable.
 */
package unnamed

internal class ItemIndexComparator<T>() : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareNullable((p0 as ItemRegistry.Item).position, (p1 as ItemRegistry.Item).position)
    }
}
