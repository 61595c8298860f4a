package unnamed

/**
 * Creates a new instance of the [SynchronizedLazyImpl] class specifying its initializer.
 *
 */
public fun <T> createLazy(initializer: () -> T): ValueHolder<T>
{
	// The initializer runs at most once, on first read, under a lock.
	return SynchronizedLazyImpl(initializer)
}
