package unnamed

/**
 * Stateless singleton.
 */
object EmptyMarker
