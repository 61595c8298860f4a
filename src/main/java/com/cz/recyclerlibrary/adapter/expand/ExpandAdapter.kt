/*
 * Flattens keyed groups into rows: each group gives one group row, followed by its items only
 * while its expand flag is set. Positions are mapped back by walking the groups and summing row
 * counts, so each lookup is linear in the group count. Group holders get an
 * ExpandItemClickListener built from this adapter and the holder. ExpandHelper.expand flips a flag
 * and sends the matching notifications, which keep RecyclerView in step with counts derived from
 * the flags.
 */
package com.cz.recyclerlibrary.adapter.expand

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.cz.recyclerlibrary.adapter.BaseViewHolder
import unnamed.ExpandItemClickListener

/**
 * Groups of items under a group row: a click on a group row opens or closes the group.
 */
abstract class ExpandAdapter<K, E>(items: List<Pair<K, List<E>>>, expand: Boolean = false) :
        RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        const val GROUP_ITEM = 0
        const val CHILD_ITEM = 1
    }

    class Group<K, E>(val key: K, val items: List<E>, var expand: Boolean)

    /**
     * Every group starts with the expand flag passed to the constructor.
     */
    val groups: List<Group<K, E>> = items.map { Group(it.first, it.second, expand) }
    val expandHelper = ExpandHelper()
    /** Rows that the list shows before this adapter's first row. */
    var headerCount = 0

    fun getHeaderSize(): Int = headerCount

    /**
     * A group takes one row for itself plus one per item when open: three items give 4 rows open
     * and 1 row closed.
     */
    private fun rowCount(group: Group<K, E>): Int = 1 + if (group.expand) group.items.size else 0

    private fun groupStart(index: Int): Int = (0 until index).sumOf { rowCount(groups[it]) }

    /** The index of the group that the row at this position belongs to. */
    fun getOriginPosition(position: Int): Int {
        // Groups A (2 items, open) and B (3 items, closed) give running ends 3 and 4, so position
        // 2 is in A, position 3 is in B (index 1), and a position past the last row returns -1.
        var start = 0
        for ((index, group) in groups.withIndex()) {
            start += rowCount(group)
            if (position < start) return index
        }
        return -1
    }

    override fun getItemCount(): Int = groups.sumOf { rowCount(it) }

    /**
     * A row is a group row exactly when it is its group's first row: with the groups above,
     * position 3 equals groupStart(1), which is 3.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == groupStart(getOriginPosition(position))) GROUP_ITEM else CHILD_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (GROUP_ITEM == viewType) {
            val holder = onCreateGroupHolder(parent)
            holder.itemView.setOnClickListener(ExpandItemClickListener(this, holder))
            return holder
        }
        return onCreateChildHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val index = getOriginPosition(position)
        val group = groups[index]
        val start = groupStart(index)
        if (position == start) {
            onBindGroupHolder(holder, group.key, group.expand)
        } else {
            // Child rows follow the group row, so position 2 in group A (start 0) binds items[1].
            onBindChildHolder(holder, group.items[position - start - 1])
        }
    }

    abstract fun onCreateGroupHolder(parent: ViewGroup): BaseViewHolder

    abstract fun onCreateChildHolder(parent: ViewGroup): BaseViewHolder

    abstract fun onBindGroupHolder(holder: BaseViewHolder, group: K, expand: Boolean)

    abstract fun onBindChildHolder(holder: BaseViewHolder, item: E)

    inner class ExpandHelper {
        /** Opens a closed group or closes an open one. */
        fun expand(index: Int) {
            val group = groups[index]
            val start = groupStart(index)
            group.expand = !group.expand
            // The flag is flipped first so the notifications agree with getItemCount. The group
            // row is refreshed to show its new state, and its items are inserted or removed right
            // after it: opening B above inserts 3 rows at 4.
            notifyItemChanged(start)
            if (group.expand) {
                notifyItemRangeInserted(start + 1, group.items.size)
            } else {
                notifyItemRangeRemoved(start + 1, group.items.size)
            }
        }
    }
}
