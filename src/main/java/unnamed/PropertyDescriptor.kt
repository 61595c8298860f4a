package unnamed

import kotlin.reflect.KCallable

/**
 * Base interface for property descriptors.
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal interface PropertyDescriptor<out R> : KCallable<R>
{

	/**
	 * Returns `true` if the property is a constant.
	 */
	public val isConst: Boolean

	/**
	 * Returns `true` if the property is a lateinit property.
	 */
	public val isLateinit: Boolean

	/**
	 * Base interface for accessors of a property.
	 */
	public abstract interface Accessor<out R>

	/**
	 * Accessor of a property that is also [Invocable].
	 */
	public abstract interface MutableAccessor<out R> : Accessor<R>,
			Invocable<R>
}
