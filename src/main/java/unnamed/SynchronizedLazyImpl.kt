package unnamed

/**
 * Computes its value from the initializer on first read, once, under a lock (the stdlib's lazy()).
 */
internal class SynchronizedLazyImpl<out T>(initializer: () -> T) : ValueHolder<T> {
    private val lazyValue = lazy(initializer)

    override val value: T
        get() = lazyValue.value
}
