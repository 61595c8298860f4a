/*
 * Holds the "Guide" log tag; TAG is a getter that returns the same value.
 */
package unnamed

object GuideLogTag {
    val tag = "Guide"
    val TAG get() = tag
}
