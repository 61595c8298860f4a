package unnamed

/**
 * Holds a recycler view for its owner.
 */
interface RecyclerHost
