package unnamed

/**
 * Marker interface over an element type [T].
 */
interface Sequenced<out T>
