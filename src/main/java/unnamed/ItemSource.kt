package unnamed

/**
 * A source of items of type [T].
 */
interface ItemSource<T>
