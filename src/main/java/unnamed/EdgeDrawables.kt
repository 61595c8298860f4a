package unnamed

import android.graphics.drawable.Drawable

/**
 * Edge drawables (left, top, right, bottom); each one falls back to [defaultValue] while it is unset.
 */
class EdgeDrawables {
    var defaultValue: Drawable? = null
    var leftValue: Drawable? = null
        get() = field ?: defaultValue
    var topValue: Drawable? = null
        get() = field ?: defaultValue
    var rightValue: Drawable? = null
        get() = field ?: defaultValue
    var bottomValue: Drawable? = null
        get() = field ?: defaultValue
}
