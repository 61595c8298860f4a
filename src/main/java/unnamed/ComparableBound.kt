/*
 * Empty marker interface whose type parameter must be comparable to itself.
 */
package unnamed

interface ComparableBound<T: Comparable<T>>
