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

    private val elements: MutableList<ChainElement> = arrayListOf()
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
        val textElement = ChainElement(layoutDrawable, ChainElement.ID_TEXT)
        // A null slot adds no element, and any link pointing at that element's id later finds
        // nothing.
        addLeftDrawable(compoundDrawables[0], textElement)
        addTopDrawable(compoundDrawables[1], textElement)
        addRightDrawable(compoundDrawables[2], textElement)
        addBottomDrawable(compoundDrawables[3], textElement)

        applyGravity(textElement)
        // Added last, so draw paints the text over the drawables.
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
    private fun collectLeftChain(chain: MutableList<ChainElement>, item: ChainElement): ChainElement {

        // Walks backwards through leftLink and takes a neighbour only when its rightLink points back
        // at the current element, so a one-way link ends the run. Appends the neighbours nearest
        // first but not item itself, and returns the first element reached.
        if (ChainElement.ANCHOR == item.leftLink || ChainElement.UNLINKED == item.leftLink) {
            return item
        }

        val neighbor = findElement(item.leftLink)
        if (neighbor != null && neighbor.rightLink == item.id) {
            chain.add(neighbor)
            return collectLeftChain(chain, neighbor)
        }

        return item
    }

    /**
     * Walks forward through bottomLink and takes a neighbour only when its topLink points back.
     * Appends item and each neighbour, and returns the last element reached.
     */
    private fun collectBottomChain(chain: MutableList<ChainElement>, item: ChainElement): ChainElement {
        chain.add(item)

        if (ChainElement.ANCHOR == item.bottomLink || ChainElement.UNLINKED == item.bottomLink) {
            return item
        }

        val neighbor = findElement(item.bottomLink)
        if (neighbor != null && neighbor.topLink == item.id) {
            return collectBottomChain(chain, neighbor)
        }

        return item
    }

    /**
     * Same backward walk as collectLeftChain, along topLink and bottomLink.
     */
    private fun collectTopChain(chain: MutableList<ChainElement>, item: ChainElement): ChainElement {
        if (ChainElement.ANCHOR == item.topLink || ChainElement.UNLINKED == item.topLink) {
            return item
        }

        val neighbor = findElement(item.topLink)
        if (neighbor != null && neighbor.bottomLink == item.id) {
            chain.add(neighbor)
            return collectTopChain(chain, neighbor)
        }

        return item
    }

    /**
     * Same forward walk as collectBottomChain, along rightLink and leftLink.
     */
    private fun collectRightChain(chain: MutableList<ChainElement>, item: ChainElement): ChainElement {
        chain.add(item)

        if (ChainElement.ANCHOR == item.rightLink || ChainElement.UNLINKED == item.rightLink) {
            return item
        }

        val neighbor = findElement(item.rightLink)
        if (neighbor != null && neighbor.leftLink == item.id) {
            //递归搜索
            return collectRightChain(chain, neighbor)
        }

        return item
    }

    /**
     * The run's outer ends decide the chain's sides. UNLINKED leaves a side null, ANCHOR
     * links the chain to itself, and any other id links to the chain holding that element,
     * building that chain first if needed. An id with no element also leaves the side null.
     */
    private fun buildHorizontalChain(remain: LinkedList<ChainElement>, result: MutableList<Chain>, item: ChainElement): Chain {
        val items = ArrayList<ChainElement>()
        val builder = Chain(HORIZONTAL)

        val first = collectLeftChain(items, item)
        if (ChainElement.UNLINKED != first.leftLink) {
            if (ChainElement.ANCHOR == first.leftLink) {
                builder.prev = builder
            } else {
                val neighbor = findElement(first.leftLink)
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

        // Restarts from item, not first, so the forward walk covers item and what follows it.
        val last = collectRightChain(items, item)
        if (ChainElement.UNLINKED != last.rightLink) {
            if (ChainElement.ANCHOR == last.rightLink) {
                builder.next = builder
            } else {
                val neighbor = findElement(last.rightLink)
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
     * Vertical counterpart of buildHorizontalChain, using topLink and bottomLink.
     */
    private fun buildVerticalChain(remain: LinkedList<ChainElement>, result: MutableList<Chain>, item: ChainElement): Chain {
        val items = ArrayList<ChainElement>()
        val builder = Chain(VERTICAL)

        val first = collectTopChain(items, item)
        if (ChainElement.UNLINKED != first.topLink) {
            if (ChainElement.ANCHOR == first.topLink) {
                //如果prev是本身，那么就是两头的起始点
                builder.prev = builder
            } else {
                val neighbor = findElement(first.topLink)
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

        val last = collectBottomChain(items, item)
        if (ChainElement.UNLINKED != last.bottomLink) {
            if (ChainElement.ANCHOR == last.bottomLink) {
                builder.next = builder
            } else {
                val neighbor = findElement(last.bottomLink)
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
    private fun applyGravity(element: ChainElement) {
        // bits 2 / 4: pulled to the left / right edge
        val gravityH = textGravity and 6
        // A value of 2 sets only the leading link, 4 only the trailing one, and any other value
        // sets both.
        when (gravityH) {
            2 -> {
                // ID_LEFT is the value addLeftDrawable gives its element, and ID_RIGHT the
                // value addRightDrawable gives, so findElement resolves these links to those
                // drawables.
                element.leftLink = ChainElement.ID_LEFT
            }
            4 -> {
                element.rightLink = ChainElement.ID_RIGHT
            }
            else -> {
                element.leftLink = ChainElement.ID_LEFT
                element.rightLink = ChainElement.ID_RIGHT
            }
        }

        // bits 0x20 / 0x40: pulled to the top / bottom edge
        val gravityV = textGravity and 0x60
        // ID_TOP matches the element made in addTopDrawable, and ID_BOTTOM the one made in
        // addBottomDrawable.
        when (gravityV) {
            32 -> {
                element.topLink = ChainElement.ID_TOP
            }
            64 -> {
                element.bottomLink = ChainElement.ID_BOTTOM
            }
            else -> {
                element.topLink = ChainElement.ID_TOP
                element.bottomLink = ChainElement.ID_BOTTOM
            }
        }
    }

    /**
     * Returns the pixel just past the chain's last item. The start comes from the prev chain's end
     * and the limit from the next chain's start. A self-linked prev aligns the chain to the limit,
     * a self-linked next keeps it at the start, and otherwise it is centred.
     */
    private fun measureChain(type: Int, chain: Chain, fromPixel: Int, toPixel: Int): Int {
        var start = fromPixel

        var limit = toPixel
        chain.prev?.let {
            if (chain != it) {
                start = measureChain(type, it, fromPixel, toPixel)
            }
        }

        chain.next?.let {
            if (chain != it) {
                // The next chain's end minus its size is its start. For example, an end of 200 and
                // a size of 30 give a limit of 170.
                limit = measureChain(type, it, start, toPixel) - it.size
            }
        }

        if (chain.prev == chain) {
            start = limit - chain.size
        } else if (chain.next == chain) {

        } else {
            // Centres with integer division. From 10 to 110 with a size of 40, the start is 10 +
            // (100 - 40) / 2 = 40. A negative gap moves the chain before start.
            start += ((limit - start) - chain.size) / 2
        }

        if (HORIZONTAL == type) {
            return layoutHorizontal(chain, start)
        } else {
            return layoutVertical(chain, start)
        }
    }

    /**
     * Elements that already have horizontal bounds keep them but still advance the offset. Each
     * step is marginLeft + width + marginRight: starting at 10, a step of 0 + 24 + 8 puts the next
     * item at 42.
     */
    private fun layoutHorizontal(chain: Chain, start: Int): Int {
        var offset = start
        for (element in chain.chainItems) {
            if (!element.hasHorizontalBounds()) {
                val drawableWidth = element.drawable.intrinsicWidth
                element.bounds.left = element.marginLeft + offset
                element.bounds.right = element.bounds.left + drawableWidth
            }
            offset += (element.marginLeft + element.bounds.width() + element.marginRight)
        }
        return offset
    }

    /**
     * Vertical counterpart, using marginTop, height and marginBottom.
     */
    private fun layoutVertical(chain: Chain, start: Int): Int {
        var offset = start
        for (element in chain.chainItems) {
            if (!element.hasVerticalBounds()) {
                val drawableHeight = element.drawable.intrinsicHeight
                element.bounds.top = element.marginTop + offset
                element.bounds.bottom = element.bounds.top + drawableHeight
            }
            offset += (element.marginTop + element.bounds.height() + element.marginBottom)
        }
        return offset
    }

    /**
     * The bottom element starts with its horizontal and trailing vertical links at UNLINKED, and
     * uses drawablePadding as its leading vertical gap.
     */
    private fun addBottomDrawable(bottomDrawable: Drawable?, textElement: ChainElement) {
        if (bottomDrawable == null) {
            return
        }

        val element = ChainElement(bottomDrawable, ChainElement.ID_BOTTOM)
        element.leftLink = ChainElement.UNLINKED
        element.rightLink = ChainElement.UNLINKED
        element.bottomLink = ChainElement.UNLINKED
        element.marginTop = drawablePadding
        // With GRAVITY_BOTTOM, the bottom element and the text link both ways vertically and so
        // join one vertical chain. A missing GRAVITY_LEFT or GRAVITY_RIGHT bit adds one-way
        // horizontal links, which tie chains together instead of merging them.
        if (gravity and GRAVITY_BOTTOM != 0) {
            element.topLink = ChainElement.ID_TEXT
            textElement.bottomLink = ChainElement.ID_BOTTOM
            if (gravity and GRAVITY_LEFT == 0) {
                element.leftLink = ChainElement.ID_LEFT
            }
            if (gravity and GRAVITY_RIGHT == 0) {
                element.rightLink = ChainElement.ID_RIGHT
            }
        }
        elements.add(element)
    }

    /**
     * The top element carries drawablePadding after it vertically. With GRAVITY_TOP it and
     * the text link both ways and share a vertical chain.
     */
    private fun addTopDrawable(topDrawable: Drawable?, textElement: ChainElement) {
        if (topDrawable == null) {
            return
        }

        val element = ChainElement(topDrawable, ChainElement.ID_TOP)
        element.leftLink = ChainElement.UNLINKED
        element.rightLink = ChainElement.UNLINKED
        element.topLink = ChainElement.UNLINKED
        element.marginBottom = drawablePadding

        if (gravity and GRAVITY_TOP != 0) {
            element.bottomLink = ChainElement.ID_TEXT
            textElement.topLink = ChainElement.ID_TOP
            if (gravity and GRAVITY_LEFT == 0) {
                element.leftLink = ChainElement.ID_LEFT
            }
            if (gravity and GRAVITY_RIGHT == 0) {
                element.rightLink = ChainElement.ID_RIGHT
            }
        }
        elements.add(element)
    }

    /**
     * The right element carries drawablePadding before it horizontally. With GRAVITY_RIGHT it and
     * the text share a horizontal chain.
     */
    private fun addRightDrawable(rightDrawable: Drawable?, textElement: ChainElement) {
        if (rightDrawable == null) {
            return
        }

        val element = ChainElement(rightDrawable, ChainElement.ID_RIGHT)
        element.topLink = ChainElement.UNLINKED
        element.bottomLink = ChainElement.UNLINKED
        element.rightLink = ChainElement.UNLINKED
        element.marginLeft = drawablePadding

        if (gravity and GRAVITY_RIGHT != 0) {
            element.leftLink = ChainElement.ID_TEXT
            textElement.rightLink = ChainElement.ID_RIGHT
            if (gravity and GRAVITY_TOP == 0) {
                element.topLink = ChainElement.ID_TOP
            }
            if (gravity and GRAVITY_BOTTOM == 0) {
                element.bottomLink = ChainElement.ID_BOTTOM
            }
        }
        elements.add(element)
    }

    /**
     * The left element carries drawablePadding after it horizontally. With GRAVITY_LEFT it and the
     * text share a horizontal chain.
     */
    private fun addLeftDrawable(leftDrawable: Drawable?, textElement: ChainElement) {
        if (leftDrawable == null) {
            return
        }

        val element = ChainElement(leftDrawable, ChainElement.ID_LEFT)
        element.topLink = ChainElement.UNLINKED
        element.bottomLink = ChainElement.UNLINKED
        element.leftLink = ChainElement.UNLINKED
        element.marginRight = drawablePadding

        if (gravity and GRAVITY_LEFT != 0) {
            element.rightLink = ChainElement.ID_TEXT
            textElement.leftLink = ChainElement.ID_LEFT
            if (gravity and GRAVITY_TOP == 0) {
                element.topLink = ChainElement.ID_TOP
            }
            if (gravity and GRAVITY_BOTTOM == 0) {
                element.bottomLink = ChainElement.ID_BOTTOM
            }
        }
        elements.add(element)
    }

    /**
     * Returns the first element with that id, or null when none has it.
     */
    private fun findElement(id: Int): ChainElement? {
        return elements.find { it.id == id }
    }

    /**
     * Uses intrinsic sizes, not current bounds. reduce would throw on an empty list, but every
     * built chain holds at least its starting element.
     */
    private val Chain.size: Int
        get() {
            if (type == HORIZONTAL) {
                return chainItems.map { it.marginLeft + it.drawable.intrinsicWidth + it.marginRight }.reduce { sum, w -> sum + w }
            } else {
                return chainItems.map { it.marginTop + it.drawable.intrinsicHeight + it.marginBottom }.reduce { sum, w -> sum + w }
            }
        }

    /**
     * Draws in insertion order, so the text, added last, ends up on top.
     */
    fun draw(canvas: Canvas) {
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

        if (WidgetDebugFlags.isEnabled()) {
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
        private const val GRAVITY_LEFT = 1 shl 0

        private const val GRAVITY_TOP = 1 shl 1

        private const val GRAVITY_RIGHT = 1 shl 2

        private const val GRAVITY_BOTTOM = 1 shl 3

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
        lateinit var chainItems: List<ChainElement>
    }
}
