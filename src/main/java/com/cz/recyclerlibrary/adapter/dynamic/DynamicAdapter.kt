package com.cz.recyclerlibrary.adapter.dynamic

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import unnamed.ItemClickForwarder
import unnamed.ItemRegistry
import unnamed.OnItemClickListener

/**
 * Wraps an adapter and adds the extra rows of an [ItemRegistry] around its items (the registry's
 * footer block leads, its header block trails, wrapped rows sit at their positions). A click on a
 * data row reports its adapter position and its position among the data items.
 */
open class DynamicAdapter(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmStatic
        fun itemClickListener(adapter: DynamicAdapter): OnItemClickListener? = adapter.itemClickListener
    }

    @Suppress("UNCHECKED_CAST")
    private val itemRegistry = ItemRegistry(this as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    private var itemClickListener: OnItemClickListener? = null

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                    itemRegistry.onItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                    itemRegistry.onItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    fun itemRegistry(): ItemRegistry = itemRegistry

    fun getWrappedAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = adapter

    /** Rows before the first data item. */
    fun leadingItemCount(): Int = itemRegistry.getFooterCount()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /** Whether a click on a data row is reported; all are. */
    open fun shouldDispatchItemClick(v: View, position: Int, dataItemPosition: Int): Boolean = true

    private fun dataPosition(position: Int): Int =
            position - leadingItemCount() - itemRegistry.findWrappedPositionIndex(position)

    override fun getItemCount(): Int = adapter.itemCount + itemRegistry.getExtraItemCount()

    override fun getItemViewType(position: Int): Int =
            if (itemRegistry.isValidPosition(position)) itemRegistry.getItemViewType(position)
            else adapter.getItemViewType(dataPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = itemRegistry.findViewByType(viewType)
        if (view != null) {
            return object : RecyclerView.ViewHolder(view) {}
        }
        val holder = adapter.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnClickListener(ItemClickForwarder(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!itemRegistry.isValidPosition(position)) {
            adapter.onBindViewHolder(holder, dataPosition(position))
        }
    }
}
