package unnamed

/**
 * The single value whose string form is `kotlin.Unit`.
 */
public object UnitValue {
	/**
	 * Matches the string form of kotlin.Unit, so printed output is the same.
	 */
	override fun toString(): String = "kotlin.Unit"
}
