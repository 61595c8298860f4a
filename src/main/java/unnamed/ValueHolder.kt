package unnamed

/**
 * Holds a value of type [T].
 */
interface ValueHolder<out T> {
    /**
     * Read-only through this interface; no setter is declared.
     */
    public val value: T
}
