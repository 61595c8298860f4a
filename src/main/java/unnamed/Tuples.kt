package unnamed

/**
 * Creates a [Pair] of this value and [that].
 */
public fun <A, B> A.to(that: B): Pair<A, B> {
	// Not marked infix, so it is called as a.to(b).
	return Pair(this, that)
}
