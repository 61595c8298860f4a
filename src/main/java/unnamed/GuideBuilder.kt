/*
 * Holds a guide's elements, its builder-level animation and a callback that takes that animation.
 */
package unnamed

class GuideBuilder {
    var elements = listOf<GuideElement<*>>()
    var animation: BuilderAnimation? = null
    var listener: ((BuilderAnimation) -> Unit)? = null
}
