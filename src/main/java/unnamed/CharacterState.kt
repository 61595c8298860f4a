package unnamed

import android.graphics.Rect
import android.graphics.drawable.Drawable

class CharacterState(val drawable: Drawable, val characterId: Int) {

    var offsetX: Int = 0
    var offsetY: Int = 0

    var scaleX: Int = 0
    var scaleY: Int = 0

    /**
     * Origin and target start as the none state, not as coordinates.
     */
    var originX: Int = STATE_NONE
    var originY: Int = STATE_NONE

    var targetX: Int = STATE_NONE
    var targetY: Int = STATE_NONE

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
         * Public read access to the private state constants, whose values run 0 to 6.
         */
        val stateNone = STATE_NONE
        val stateIn = STATE_IN
        val stateOut = STATE_OUT
        val stateEnter = STATE_ENTER
        val stateExit = STATE_EXIT
        val stateShift = STATE_SHIFT
        val stateMove = STATE_MOVE

        const val STATE_NONE = 0
        const val STATE_IN = 1
        const val STATE_OUT = 2
        const val STATE_ENTER = 3
        const val STATE_EXIT = 4
        const val STATE_SHIFT = 5
        const val STATE_MOVE = 6
    }
}
