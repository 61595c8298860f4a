package unnamed

import android.graphics.Rect
import android.graphics.drawable.Drawable

class ChainElement(val drawable: Drawable, val id: Int) {

    var marginLeft: Int = 0
    var marginTop: Int = 0

    var marginRight: Int = 0
    var marginBottom: Int = 0

    /**
     * The links start at 0, the id of the bottom element, not as coordinates.
     */
    var leftLink: Int = ID_BOTTOM
    var topLink: Int = ID_BOTTOM

    var rightLink: Int = ID_BOTTOM
    var bottomLink: Int = ID_BOTTOM

    var bounds: Rect = Rect()

    /**
     * An edge at 0 counts as unset, so a rect touching the origin reports no bounds.
     */
    fun hasHorizontalBounds(): Boolean {
        return bounds.left != 0 && bounds.right != 0
    }

    fun hasVerticalBounds(): Boolean {
        return bounds.top != 0 && bounds.bottom != 0
    }

    companion object {
        /**
         * Public read access to the id constants, whose values run 0 to 6.
         */
        val idBottom = ID_BOTTOM
        val idLeft = ID_LEFT
        val anchor = ANCHOR
        val unlinked = UNLINKED
        val idRight = ID_RIGHT
        val idText = ID_TEXT
        val idTop = ID_TOP

        const val ID_BOTTOM = 0
        const val ID_LEFT = 1
        const val ANCHOR = 2
        const val UNLINKED = 3
        const val ID_RIGHT = 4
        const val ID_TEXT = 5
        const val ID_TOP = 6
    }
}
