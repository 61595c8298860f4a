package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import cz.zalrefen.textview.BaseTextView
import java.util.LinkedList

/**
 * Places the text drawable and up to four compound drawables by grouping them into horizontal and
 * vertical chains of linked elements, then fitting each chain inside the view's padding.
 */
class CompoundDrawableLayouter(val textView: BaseTextView) {

    private val elements: MutableList<CharacterState> = arrayListOf()
    private val chains: MutableList<Chain> = arrayListOf()
    /**
     * Holds GRAVITY_* bits from the companion, set through setGravity. It is separate from
     * textGravity, which applyGravity reads from the view.
     */
    private var gravity = NO_GRAVITY

    private val drawablePadding: Int
        get() = textView.compoundDrawablePadding

    private val textGravity: Int
        get() = textView.gravity

    private val textHeight: Int
        get() = textView.height

    private val contentBottom: Int
        get() = textView.paddingBottom

    private val contentLeft: Int
        get() = textView.paddingLeft

    private val contentRight: Int
        get() = textView.paddingRight

    private val contentTop: Int
        get() = textView.paddingTop

    private val textWidth: Int
        get() = textView.width

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /**
     * Rebuilds every chain on each call. The add* calls may rewrite the text element's links, and
     * applyGravity runs after them, so its links win where both set the same field.
     */
    fun layout(layoutDrawable: AnimatedTextDrawable) {
        elements.clear()
        chains.clear()

        val compoundDrawables = textView.compoundDrawables
        val textElement = CharacterState(layoutDrawable, CharacterState.STATE_SHIFT)
        // A null slot adds no element, and any link pointing at that element's id later finds
        // nothing.
        addStartDrawable(compoundDrawables[0], textElement)
        addBottomDrawable(compoundDrawables[1], textElement)
        addTopDrawable(compoundDrawables[2], textElement)
        addEndDrawable(compoundDrawables[3], textElement)

        applyGravity(textElement)
        // Added last, so draw2 paints the text over the drawables.
        elements.add(textElement)

        // Each build removes the items it chained, and those always include the starting element,
        // so every pass shrinks the list and the loop ends.
        val horizontalRemain = LinkedList(elements)
        while (horizontalRemain.isNotEmpty()) {
            buildHorizontalChain(horizontalRemain, chains, horizontalRemain.first)
        }

        val verticalRemain = LinkedList(elements)
        while (verticalRemain.isNotEmpty()) {
            buildVerticalChain(verticalRemain, chains, verticalRemain.first)
        }

        // Horizontal chains fit between the left and right padding, vertical ones between the top
        // and bottom padding.
        for (chain in chains) {
            if (chain.type == HORIZONTAL) {
                measureChain(HORIZONTAL, chain, contentLeft, textWidth - contentRight)
                continue
            }

            if (chain.type == VERTICAL) {
                measureChain(VERTICAL, chain, contentTop, textHeight - contentBottom)
            }
        }

        // Bounds reach the drawables only after every chain is measured.
        for (element in elements) {
            element.drawable.bounds = element.bounds
        }
    }

    //查找连接字段
    private fun collectStartChain(chain: MutableList<CharacterState>, item: CharacterState): CharacterState {

        // Walks backwards through originX and takes a neighbour only when its targetX points back
        // at the current element, so a one-way link ends the run. Appends the neighbours nearest
        // first but not item itself, and returns the first element reached.
        if (CharacterState.STATE_OUT == item.originX || CharacterState.STATE_ENTER == item.originX) {
            return item
        }

        val neighbor = findElement(item.originX)
        if (neighbor != null && neighbor.targetX == item.characterId) {
            chain.add(neighbor)
            return collectStartChain(chain, neighbor)
        }

        return item
    }

    /**
     * Walks forward through targetY and takes a neighbour only when its originY points back.
     * Appends item and each neighbour, and returns the last element reached.
     */
    private fun collectEndChain(chain: MutableList<CharacterState>, item: CharacterState): CharacterState {
        chain.add(item)

        if (CharacterState.STATE_OUT == item.targetY || CharacterState.STATE_ENTER == item.targetY) {
            return item
        }

        val neighbor = findElement(item.targetY)
        if (neighbor != null && neighbor.originY == item.characterId) {
            return collectEndChain(chain, neighbor)
        }

        return item
    }

    /**
     * Same backward walk as collectStartChain, along originY and targetY.
     */
    private fun collectBottomChain(chain: MutableList<CharacterState>, item: CharacterState): CharacterState {
        if (CharacterState.STATE_OUT == item.originY || CharacterState.STATE_ENTER == item.originY) {
            return item
        }

        val neighbor = findElement(item.originY)
        if (neighbor != null && neighbor.targetY == item.characterId) {
            chain.add(neighbor)
            return collectBottomChain(chain, neighbor)
        }

        return item
    }

    /**
     * Same forward walk as collectEndChain, along targetX and originX.
     */
    private fun collectTopChain(chain: MutableList<CharacterState>, item: CharacterState): CharacterState {
        chain.add(item)

        if (CharacterState.STATE_OUT == item.targetX || CharacterState.STATE_ENTER == item.targetX) {
            return item
        }

        val neighbor = findElement(item.targetX)
        if (neighbor != null && neighbor.originX == item.characterId) {
            //递归搜索
            return collectTopChain(chain, neighbor)
        }

        return item
    }

    /**
     * The run's outer ends decide the chain's sides. STATE_ENTER leaves a side null, STATE_OUT
     * links the chain to itself, and any other id links to the chain holding that element,
     * building that chain first if needed. An id with no element also leaves the side null.
     */
    private fun buildHorizontalChain(remain: LinkedList<CharacterState>, result: MutableList<Chain>, item: CharacterState): Chain {
        val items = ArrayList<CharacterState>()
        val builder = Chain(HORIZONTAL)

        val last = collectStartChain(items, item)
        if (CharacterState.STATE_ENTER != last.originX) {
            if (CharacterState.STATE_OUT == last.originX) {
                builder.prev = builder
            } else {
                val neighbor = findElement(last.originX)
                if (neighbor != null) {
                    val linkedChain = result.find { it.type == HORIZONTAL && it.chainItems.contains(neighbor) }
                    if (linkedChain != null) {
                        builder.prev = linkedChain
                    } else {
                        builder.prev = buildHorizontalChain(remain, result, neighbor)
                    }
                }
            }
        }

        // Restarts from item, not last, so the forward walk covers item and what follows it.
        val last2 = collectTopChain(items, item)
        if (CharacterState.STATE_ENTER != last2.targetX) {
            if (CharacterState.STATE_OUT == last2.targetX) {
                builder.next = builder
            } else {
                val neighbor = findElement(last2.targetX)
                if (neighbor != null) {
                    val linkedChain = result.find { it.type == HORIZONTAL && it.chainItems.contains(neighbor) }
                    if (linkedChain != null) {
                        builder.next = linkedChain
                    } else {
                        builder.next = buildHorizontalChain(remain, result, neighbor)
                    }
                }
            }
        }

        // This chain enters result only after its neighbour chains, because recursive builds add
        // theirs first.
        builder.chainItems = items

        result.add(builder)
        remain.removeAll(items)
        return builder
    }

    /**
     * Vertical counterpart of buildHorizontalChain, using originY and targetY.
     */
    private fun buildVerticalChain(remain: LinkedList<CharacterState>, result: MutableList<Chain>, item: CharacterState): Chain {
        val items = ArrayList<CharacterState>()
        val builder = Chain(VERTICAL)

        val last = collectBottomChain(items, item)
        if (CharacterState.STATE_ENTER != last.originY) {
            if (CharacterState.STATE_OUT == last.originY) {
                //如果prev是本身，那么就是两头的起始点
                builder.prev = builder
            } else {
                val neighbor = findElement(last.originY)
                if (neighbor != null) {
                    //在result中寻找包含prev的field
                    val linkedChain = result.find { it.type == VERTICAL && it.chainItems.contains(neighbor) }
                    if (linkedChain != null) {
                        builder.prev = linkedChain
                    } else {
                        builder.prev = buildVerticalChain(remain, result, neighbor)
                    }
                }
            }
        }

        val last2 = collectEndChain(items, item)
        if (CharacterState.STATE_ENTER != last2.targetY) {
            if (CharacterState.STATE_OUT == last2.targetY) {
                builder.next = builder
            } else {
                val neighbor = findElement(last2.targetY)
                if (neighbor != null) {
                    val linkedChain = result.find { it.type == VERTICAL && it.chainItems.contains(neighbor) }
                    if (linkedChain != null) {
                        builder.next = linkedChain
                    } else {
                        builder.next = buildVerticalChain(remain, result, neighbor)
                    }
                }
            }
        }

        builder.chainItems = items

        result.add(builder)
        remain.removeAll(items)
        return builder
    }

    //重力作用
    private fun applyGravity(element: CharacterState) {
        // bits 2 / 4: pulled to the left / right edge
        val gravityH = textGravity and 6
        // A value of 2 sets only the leading link, 4 only the trailing one, and any other value
        // sets both.
        when (gravityH) {
            2 -> {
                // STATE_IN is the value addStartDrawable gives its element, and STATE_EXIT the
                // value addTopDrawable gives, so findElement resolves these links to those
                // drawables.
                element.originX = CharacterState.STATE_IN
            }
            4 -> {
                element.targetX = CharacterState.STATE_EXIT
            }
            else -> {
                element.originX = CharacterState.STATE_IN
                element.targetX = CharacterState.STATE_EXIT
            }
        }

        // bits 0x20 / 0x40: pulled to the top / bottom edge
        val gravityV = textGravity and 0x60
        // STATE_MOVE matches the element made in addBottomDrawable, and STATE_NONE the one made in
        // addEndDrawable.
        when (gravityV) {
            32 -> {
                element.originY = CharacterState.STATE_MOVE
            }
            64 -> {
                element.targetY = CharacterState.STATE_NONE
            }
            else -> {
                element.originY = CharacterState.STATE_MOVE
                element.targetY = CharacterState.STATE_NONE
            }
        }
    }

    /**
     * Returns the pixel just past the chain's last item. The start comes from the prev chain's end
     * and the limit from the next chain's start. A self-linked prev aligns the chain to the limit,
     * a self-linked next keeps it at the start, and otherwise it is centred.
     */
    private fun measureChain(type: Int, chain: Chain, fromPixel: Int, toPixel: Int): Int {
        var offset1 = fromPixel

        var offset2 = toPixel
        chain.prev?.let {
            if (chain != it) {
                offset1 = measureChain(type, it, fromPixel, toPixel)
            }
        }

        chain.next?.let {
            if (chain != it) {
                // The next chain's end minus its size is its start. For example, an end of 200 and
                // a size of 30 give a limit of 170.
                offset2 = measureChain(type, it, offset1, toPixel) - it.size
            }
        }

        if (chain.prev == chain) {
            offset1 = offset2 - chain.size
        } else if (chain.next == chain) {

        } else {
            // Centres with integer division. From 10 to 110 with a size of 40, the start is 10 +
            // (100 - 40) / 2 = 40. A negative gap moves the chain before offset1.
            offset1 += ((offset2 - offset1) - chain.size) / 2
        }

        if (HORIZONTAL == type) {
            return layoutHorizontal(chain, offset1)
        } else {
            return layoutVertical(chain, offset1)
        }
    }

    /**
     * Elements that already have horizontal bounds keep them but still advance the offset. Each
     * step is offsetX + width + scaleX: starting at 10, a step of 0 + 24 + 8 puts the next item at
     * 42.
     */
    private fun layoutHorizontal(chain: Chain, start: Int): Int {
        var offset = start
        for (element in chain.chainItems) {
            if (!element.hasHorizontalBounds()) {
                val drawableWidth = element.drawable.intrinsicWidth
                element.bounds.left = element.offsetX + offset
                element.bounds.right = element.bounds.left + drawableWidth
            }
            offset += (element.offsetX + element.bounds.width() + element.scaleX)
        }
        return offset
    }

    /**
     * Vertical counterpart, using offsetY, height and scaleY.
     */
    private fun layoutVertical(chain: Chain, start: Int): Int {
        var offset = start
        for (element in chain.chainItems) {
            if (!element.hasVerticalBounds()) {
                val drawableHeight = element.drawable.intrinsicHeight
                element.bounds.top = element.offsetY + offset
                element.bounds.bottom = element.bounds.top + drawableHeight
            }
            offset += (element.offsetY + element.bounds.height() + element.scaleY)
        }
        return offset
    }

    /**
     * The end element starts with its horizontal and trailing vertical links at STATE_ENTER, which
     * means unlinked, and uses drawablePadding as its leading vertical gap.
     */
    private fun addEndDrawable(endDrawable: Drawable?, layoutDrawable: CharacterState) {
        if (endDrawable == null) {
            return
        }

        val element = CharacterState(endDrawable, CharacterState.STATE_NONE)
        element.originX = CharacterState.STATE_ENTER
        element.targetX = CharacterState.STATE_ENTER
        element.targetY = CharacterState.STATE_ENTER
        element.offsetY = drawablePadding
        // With GRAVITY_RIGHT, the end element and the text link both ways vertically and so join
        // one vertical chain. A missing GRAVITY_TOP or GRAVITY_LEFT bit adds one-way horizontal
        // links, which tie chains together instead of merging them.
        if (gravity and GRAVITY_RIGHT != 0) {
            element.originY = CharacterState.STATE_SHIFT
            layoutDrawable.targetY = CharacterState.STATE_NONE
            if (gravity and GRAVITY_TOP == 0) {
                element.originX = CharacterState.STATE_IN
            }
            if (gravity and GRAVITY_LEFT == 0) {
                element.targetX = CharacterState.STATE_EXIT
            }
        }
        elements.add(element)
    }

    /**
     * The bottom element carries drawablePadding after it vertically. With GRAVITY_BOTTOM it and
     * the text link both ways and share a vertical chain.
     */
    private fun addBottomDrawable(bottomDrawable: Drawable?, layoutDrawable: CharacterState) {
        if (bottomDrawable == null) {
            return
        }

        val element = CharacterState(bottomDrawable, CharacterState.STATE_MOVE)
        element.originX = CharacterState.STATE_ENTER
        element.targetX = CharacterState.STATE_ENTER
        element.originY = CharacterState.STATE_ENTER
        element.scaleY = drawablePadding

        if (gravity and GRAVITY_BOTTOM != 0) {
            element.targetY = CharacterState.STATE_SHIFT
            layoutDrawable.originY = CharacterState.STATE_MOVE
            if (gravity and GRAVITY_TOP == 0) {
                element.originX = CharacterState.STATE_IN
            }
            if (gravity and GRAVITY_LEFT == 0) {
                element.targetX = CharacterState.STATE_EXIT
            }
        }
        elements.add(element)
    }

    /**
     * The top element carries drawablePadding before it horizontally. With GRAVITY_LEFT it and the
     * text share a horizontal chain.
     */
    private fun addTopDrawable(topDrawable: Drawable?, layoutDrawable: CharacterState) {
        if (topDrawable == null) {
            return
        }

        val element = CharacterState(topDrawable, CharacterState.STATE_EXIT)
        element.originY = CharacterState.STATE_ENTER
        element.targetY = CharacterState.STATE_ENTER
        element.targetX = CharacterState.STATE_ENTER
        element.offsetX = drawablePadding

        if (gravity and GRAVITY_LEFT != 0) {
            element.originX = CharacterState.STATE_SHIFT
            layoutDrawable.targetX = CharacterState.STATE_EXIT
            if (gravity and GRAVITY_BOTTOM == 0) {
                element.originY = CharacterState.STATE_MOVE
            }
            if (gravity and GRAVITY_RIGHT == 0) {
                element.targetY = CharacterState.STATE_NONE
            }
        }
        elements.add(element)
    }

    /**
     * The start element carries drawablePadding after it horizontally. With GRAVITY_TOP it and the
     * text share a horizontal chain.
     */
    private fun addStartDrawable(startDrawable: Drawable?, layoutDrawable: CharacterState) {
        if (startDrawable == null) {
            return
        }

        val element = CharacterState(startDrawable, CharacterState.STATE_IN)
        element.originY = CharacterState.STATE_ENTER
        element.targetY = CharacterState.STATE_ENTER
        element.originX = CharacterState.STATE_ENTER
        element.scaleX = drawablePadding

        if (gravity and GRAVITY_TOP != 0) {
            element.targetX = CharacterState.STATE_SHIFT
            layoutDrawable.originX = CharacterState.STATE_IN
            if (gravity and GRAVITY_BOTTOM == 0) {
                element.originY = CharacterState.STATE_MOVE
            }
            if (gravity and GRAVITY_RIGHT == 0) {
                element.targetY = CharacterState.STATE_NONE
            }
        }
        elements.add(element)
    }

    /**
     * Returns the first element with that id, or null when none has it.
     */
    private fun findElement(id: Int): CharacterState? {
        return elements.find { it.characterId == id }
    }

    /**
     * Uses intrinsic sizes, not current bounds. reduce would throw on an empty list, but every
     * built chain holds at least its starting element.
     */
    private val Chain.size: Int
        get() {
            if (type == HORIZONTAL) {
                val sum = chainItems.map { it.offsetX + it.drawable.intrinsicWidth + it.scaleX }.reduce() { sum, w -> sum + w }
                return sum
            } else {
                val sum = chainItems.map { it.offsetY + it.drawable.intrinsicHeight + it.scaleY }.reduce() { sum, w -> sum + w }
                return sum
            }
        }

    /**
     * Draws in insertion order, so the text, added last, ends up on top.
     */
    fun draw2(canvas: Canvas) {
        for (element in elements) {
            element.drawable.draw(canvas)
        }

        drawDebugBounds(canvas)
    }

    /**
     * Only runs with the debug flag on. It draws the view's centre lines, plus a box and centre
     * cross around each chain's drawable bounds.
     */
    private fun drawDebugBounds(canvas: Canvas) {

        if (DebugFlags2.isEnabled()) {
            val paint = Paint()
            paint.color = Color.BLUE
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f

            canvas.drawLine(0f, textHeight / 2f, textWidth * 1.0f, textHeight / 2f, paint)
            canvas.drawLine(textWidth / 2f, 0f, textWidth / 2f, textHeight * 1.0f, paint)

            for (chain in chains) {
                val rect = Rect()
                for (element in chain.chainItems) {
                    if (rect.left == 0 || rect.left > element.drawable.bounds.left) {
                        rect.left = element.drawable.bounds.left
                    }
                    if (rect.top == 0 || rect.top > element.drawable.bounds.top) {
                        rect.top = element.drawable.bounds.top
                    }
                    if (rect.right < element.drawable.bounds.right) {
                        rect.right = element.drawable.bounds.right
                    }
                    if (rect.bottom < element.drawable.bounds.bottom) {
                        rect.bottom = element.drawable.bounds.bottom
                    }
                }

                canvas.drawRect(rect, paint)

                canvas.drawLine(rect.left * 1.0f, rect.top + rect.height() / 2f, rect.left + rect.width() * 1.0f, rect.top + rect.height() / 2f, paint)
                canvas.drawLine(rect.left + rect.width() / 2f, rect.top * 1.0f, rect.left + rect.width() / 2f, rect.top + rect.height() * 1.0f, paint)

            }
        }
    }

    /**
     * Bit flags for setGravity; they can be combined.
     */
    companion object {
        private const val GRAVITY_TOP = 1 shl 0

        private const val GRAVITY_BOTTOM = 1 shl 1

        private const val GRAVITY_LEFT = 1 shl 2

        private const val GRAVITY_RIGHT = 1 shl 3

        private const val NO_GRAVITY = 0

        private const val HORIZONTAL = 0

        private const val VERTICAL = 1
    }

    /**
     * A null prev or next marks an unlinked end, and a chain linked to itself is anchored on that
     * side. The build functions set chainItems once.
     */
    class Chain(val type: Int) {
        var prev: Chain? = null
        var next: Chain? = null
        lateinit var chainItems: List<CharacterState>
    }
}
