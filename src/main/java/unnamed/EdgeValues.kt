/*
 * Holds five float edge values whose getters return defaultValue whenever the stored value is
 * exactly 0f. Zero therefore cannot be kept as a real value while defaultValue is nonzero.
 */
package unnamed

/**
 * Edge values (top, right, bottom, left, spread); each one falls back to
 * [defaultValue] while it is zero.
 */

class EdgeValues
{
    // Every getter reads this value at call time, so changing it later changes every edge still
    // stored as zero.
    var defaultValue: Float = 0f

    var topValue: Float = 0f
        get() {
            // With defaultValue 8f, an unset topValue reads 8f and topValue = 3f reads 3f;
            // assigning 0f brings back the fallback.
            if (0f == field) {
                return defaultValue
            } else {
                return field
            }
        }
    var rightValue: Float = 0f
        get() {
            if (0f == field) {
                return defaultValue
            } else {
                return field
            }
        }
    var bottomValue: Float = 0f
        get() {
            if (0f == field) {
                return defaultValue
            } else {
                return field
            }
        }
    var leftValue: Float = 0f
        get() {
            if (0f == field) {
                return defaultValue
            } else {
                return field
            }
        }
    /**
     * spread
     */
    var spread: Float = 0f
        get() {
            if (0f == field) {
                return defaultValue
            } else {
                return field
            }
        }

}
