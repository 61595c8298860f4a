/*
 * Animates a text change by pairing old and new character drawables row by row, then playing each
 * pair's out and in animations from textAnimator together in one AnimatorSet, staggered by 100 ms
 * per pair index. pairDrawables walks rows 0..maxRow, taking each row's drawables with
 * collectDrawablesForRow and lining up the two rows by overlap tested with intersects.
 * animateItems animates a single list in with the same 100 ms stagger.
 */
package unnamed

import android.animation.AnimatorSet
import android.graphics.Rect

class TextDiffAnimator : TextController() {

    override fun animateChanges(oldDrawables: MutableList<TextDrawable>, newDrawables: MutableList<TextDrawable>, maxRow: Int) {

        // Pairs come back as (new, old), matching the destructuring below.
        val oldToNewPairs = pairDrawables(oldDrawables, newDrawables, maxRow)

        var animatorSet = AnimatorSet()
        //这里需要合并所有动画，那么我们需要按照个数来计算帧率，而不是按照位置
        oldToNewPairs.forEachIndexed { index, pair ->
            val (newDrawable, oldDrawable) = pair
            if (oldDrawable != null) {
                val oldAnim = textAnimator.animateOut(oldDrawable)
                // Both halves of a pair share one delay, so pair 3 swaps at 300 ms; a one-sided
                // pair animates only the side it has.
                oldAnim.setStartDelay((index * 100).toLong())
                animatorSet.playTogether(oldAnim)
            }
            if (newDrawable != null) {
                val newAnim = textAnimator.animateIn(newDrawable)
                newAnim.setStartDelay((index * 100).toLong())
                animatorSet.playTogether(newAnim)
            }
        }

        animatorSet.addListener(DrawableAnimationListener())
        animatorSet.start()
    }

    override fun animateItems(drawables: MutableList<TextDrawable>) {

        var animatorSet = AnimatorSet()

        // Every drawable is animated in, each starting 100 ms after the one before.
        drawables.forEachIndexed{index, drawable ->

            val anim = textAnimator.animateIn(drawable)
            anim.setStartDelay((index * 100).toLong())
            animatorSet.playTogether(anim)
        }

        val animatorSetNew = AnimatorSet()
        // 组合
        animatorSetNew.play(animatorSet)
        animatorSetNew.start()
    }

    /**
     * Rows 0..maxRow are both included. In each row, the side whose first item lies further right
     * is shifted to start at the first item on the other side that overlaps it, or not at all when
     * none does. New lefts [0,20,40] against old [20,40] shift old by 1, giving three pairs: one
     * new-only pair and two matched pairs. Each pair holds the new drawable first, then the old one.
     */
    private fun pairDrawables(oldDrawables: List<TextDrawable>,
                              newDrawables: List<TextDrawable>,
                              maxRow: Int
    ): List<Pair<TextDrawable?, TextDrawable?>> {

        val result = mutableListOf<Pair<TextDrawable?, TextDrawable?>>()

        /**
         * we should compare the drawable in same postion
         * 如果left一样直接配对，如果不一样，更大的一方应该往后移动index，直到left一样
         * 如果index到头了，说明没配对上，则他需要配备Null的配对
         */
        var oldStartIndex = 0
        var newStartIndex = 0

        for (rowIndex in 0..maxRow) {  //多行的排版场合

            val oldItemsInRowIndex = collectDrawablesForRow(oldDrawables, rowIndex, oldStartIndex)
            val newItemsInRowIndex = collectDrawablesForRow(newDrawables, rowIndex, newStartIndex)

            // A row present on one side only gives one-sided pairs for all its items; a row empty
            // on both sides adds nothing.
            if (oldItemsInRowIndex.isEmpty() || newItemsInRowIndex.isEmpty()) {
                when {
                    oldItemsInRowIndex.isNotEmpty() -> oldItemsInRowIndex.forEach { oldItem -> result.add(null to oldItem) }
                    newItemsInRowIndex.isNotEmpty() -> newItemsInRowIndex.forEach { newItem -> result.add(newItem to null) }
                    else -> { } // No action
                }
                // 更新起始索引
                oldStartIndex += oldItemsInRowIndex.size
                newStartIndex += newItemsInRowIndex.size
                continue
            }

            val oldRowStartItem = oldItemsInRowIndex.first()
            val newRowStartItem = newItemsInRowIndex.first()

            // 找到两个数组中最先相交的指针，正式的去处理pair
            val startCollideIndex = when {
                oldRowStartItem.rect.left > newRowStartItem.rect.left ->
                    newItemsInRowIndex.indexOfFirst { new -> intersects(oldRowStartItem.rect, new.rect) }
                oldRowStartItem.rect.left <= newRowStartItem.rect.left ->
                    oldItemsInRowIndex.indexOfFirst { old -> intersects(newRowStartItem.rect, old.rect) }
                else -> -1
            }.coerceAtLeast(0)

            val oldShift = when {
                oldRowStartItem.rect.left > newRowStartItem.rect.left -> startCollideIndex
                else -> 0
            }

            val newShift = when {
                oldRowStartItem.rect.left <= newRowStartItem.rect.left -> startCollideIndex
                else -> 0
            }

            // The shifted side needs its size plus the shift; e.g. overlapping first items with
            // equal lefts, 3 old and 2 new, give shift 0 and max(3, 2) = 3 pairs, the last one
            // old-only.
            val pairCount = when {
                oldRowStartItem.rect.left > newRowStartItem.rect.left -> Math.max(newItemsInRowIndex.size,
                    oldItemsInRowIndex.size + startCollideIndex)
                oldRowStartItem.rect.left <= newRowStartItem.rect.left -> Math.max(oldItemsInRowIndex.size,
                    newItemsInRowIndex.size + startCollideIndex)
                else -> -1
            }

            for (index in 0 until pairCount) {
                // An index outside a side's shifted window gives null for that side, so leading
                // and trailing pairs are one-sided.
                val oldInRange = index in oldShift until (oldShift + oldItemsInRowIndex.size)
                val newInRange = index in newShift until (newShift + newItemsInRowIndex.size)

                val oldDrawable: TextDrawable? = if (oldInRange) oldItemsInRowIndex.getOrNull(index - oldShift) else null
                val newDrawable: TextDrawable? = if (newInRange) newItemsInRowIndex.getOrNull(index - newShift) else null

                when {
                    oldDrawable != null && newDrawable != null -> result.add(newDrawable to oldDrawable)
                    oldDrawable != null -> result.add(null to oldDrawable)
                    newDrawable != null -> result.add(newDrawable to null)
                    else -> { }
                }
            }

            // 更新起始索引
            oldStartIndex += oldItemsInRowIndex.size
            newStartIndex += newItemsInRowIndex.size
        }
        return result
    }

    private fun collectDrawablesForRow(sourceList: List<TextDrawable>, targetRow: Int, startFrom: Int): MutableList<TextDrawable> {
        val result = mutableListOf<TextDrawable>()
        var index = startFrom
        // The loop scans from startFrom to the end of the list, not just over one row, and stops
        // at the first index past the end; a startFrom at or past the size returns an empty list.
        var drawable = sourceList.getOrNull(index)

        // 从起始位置一直遍历到末尾，只收集目标行的drawable
        while (drawable != null) {
            drawable = sourceList.getOrNull(index)
            if (drawable != null && targetRow == drawable.line) {
                result.add(drawable)
            }
            index++
        }

        return result
    }

    // 判断两个区域是否相交
    private fun intersects(oldRect: Rect, newRect: Rect): Boolean {
        // Strict comparisons mean rects that only touch do not intersect: [0,20) and [20,40) on
        // the same rows give false, and both horizontal and vertical ranges must overlap.
        return oldRect.left < newRect.right && newRect.left < oldRect.right &&
                oldRect.top < newRect.bottom && newRect.top < oldRect.bottom
    }
}
