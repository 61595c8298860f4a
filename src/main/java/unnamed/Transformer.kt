/*
 * Declares Transformer as a Kotlin Function type that returns R.
 */
package unnamed

interface Transformer<R> : Function<R>
