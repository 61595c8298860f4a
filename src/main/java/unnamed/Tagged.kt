package unnamed

/**
 * Marker interface extending [wz].
 */
interface Tagged : wz
