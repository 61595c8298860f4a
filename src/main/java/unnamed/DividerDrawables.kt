package unnamed

import android.graphics.drawable.Drawable

/**
 * Divider drawables of a divider layout; each one that is unset falls back to [dividerDrawable].
 */
class DividerDrawables {
    var dividerDrawable: Drawable? = null
    var leftDrawable: Drawable? = null
        get() = field ?: dividerDrawable
    var topDrawable: Drawable? = null
        get() = field ?: dividerDrawable
    var rightDrawable: Drawable? = null
        get() = field ?: dividerDrawable
    var bottomDrawable: Drawable? = null
        get() = field ?: dividerDrawable
    var itemDividerDrawable: Drawable? = null
        get() = field ?: dividerDrawable
}
