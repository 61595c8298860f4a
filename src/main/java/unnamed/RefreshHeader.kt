package unnamed

/**
 * A refresh header, told how far it has been pulled (0 to 1 of the refresh height).
 */
interface RefreshHeader {
    fun setFraction(fraction: Float)
}
