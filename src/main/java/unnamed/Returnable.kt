package unnamed

/**
 * Marker interface over a result type [T].
 */
interface Returnable<out T>
