package unnamed

/**
 * Property descriptor whose value is read from a receiver of type [T].
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal interface PropertyGetterDescriptor<in T, out R> : PropertyDescriptor<R>, Function1<T, R>
{
	/**
	 * Accessor that reads the value from a receiver of type T.
	 */
	public val getter: PropertyGetterAccessor<T, R>

	/**
	 * Getter accessor returned by [PropertyGetterDescriptor.getter].
	 */
	public abstract interface PropertyGetterAccessor<in T, out R> : PropertyDescriptor.MutableAccessor<R>,
			Function1<T, R>

	/**
	 * Returns the property's value for the given receiver.
	 */
	public operator fun get(receiver: T): R

	@SinceKotlin("1.1")
	public fun getDelegate(receiver: T): Any?
}
