package unnamed

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

/**
 * Footer items take the first positions and header items the last getHeaderCount() positions.
 * Wrapped items sit at their stored positions. Each item's itemId is the view type reported for
 * that row.
 */
class ItemRegistry(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>)
{
	companion object {
		/**
		 * With the default bases, header ids count up from 512 and footer ids count down from -1,
		 * so the two never meet.
		 */
		@JvmField
		var headerIdBase: Int = 512
		/**
		 * Default footer id base.
		 */
		@JvmField
		var footerIdBase: Int = -1
	}

	/**
	 * The current header id number.
	 */
	private var headerIdCounter: Int = 0
	/**
	 * The current footer id number.
	 */
	private var footerIdCounter: Int = 0
	/**
	 * The footer items.
	 */
	private val footers = ArrayList<Item>()
	/**
	 * Index 0 here is adapter position getDataItemCount(), the start of the trailing block.
	 */
	private val headers = ArrayList<Item>()
	/**
	 * The list of wrapped items, contains all the items wrapped in the registry.
	 */
	private val wrappedItems = ArrayList<Item>()

	/**
	 * Returns the size of the wrapped items list.
	 */
	fun getWrappedItemCount(): Int
	{
		return wrappedItems.size
	}

	/**
	 * Returns the list of the wrapped items.
	 */
	fun getWrappedItems(): List<Item>
	{
		return wrappedItems
	}

	/**
	 * Returns the data item count in the registry.
	 */
	fun getDataItemCount(): Int
	{
		// Everything before the trailing header block, so this count also includes footer and
		// wrapped rows.
		return adapter.itemCount - getHeaderCount()
	}

	/**
	 * Returns the header item count in the registry.
	 */
	fun getHeaderCount(): Int
	{
		return headers.size
	}

	/**
	 * Returns the footer count in the registry.
	 */
	fun getFooterCount(): Int
	{
		return footers.size
	}

	/**
	 * Get all extra item count of the adapter including the header and footer item count.
	 */
	fun getExtraItemCount(): Int
	{
		return getFooterCount() + getHeaderCount() + getWrappedItemCount()
	}

	/**
	 * Returns the sequence of positions of all the wrapped items in the list.
	 */
	fun getWrappedPositions(): IntArray
	{
		// Order follows wrappedItems. The binary searches below need it sorted ascending by
		// position.
		val positions = ArrayList<Int>(wrappedItems.size)
		for (item in wrappedItems)
		{
			positions.add(item.position)
		}
		return positions.toIntArray()
	}

	/**
	 * Returns true if the given position lies in the header range at the end of the adapter.
	 */
	fun isHeaderPosition(position: Int): Boolean
	{
		// With 10 adapter rows and 2 headers, this range is 8..9.
		val beginPosition = getDataItemCount()
		val endPosition = adapter.itemCount - 1
		return beginPosition <= position && endPosition >= position
	}

	/**
	 * Returns true if the given position is a footer item position.
	 */
	fun isFooterPosition(position: Int): Boolean
	{
		val beginPosition = 0
		// With 3 footers, positions 0..2 match; with none, the end is -1 and nothing matches.
		val endPosition = getFooterCount() - 1
		return beginPosition <= position && endPosition >= position
	}

	/**
	 * Returns true if any of the position checks return true of the given position.
	 */
	fun isValidPosition(position: Int): Boolean
	{
		return isWrappedPosition(position) || isFooterPosition(position) || isHeaderPosition(position)
	}

	/**
	 * Removes the header item at the given index.
	 */
	fun removeHeaderAt(index: Int)
	{
		val beginPosition = 0
		val endPosition = getHeaderCount() - 1
		// An out-of-range index, including -1 when removeHeader finds no match, is ignored without
		// notifying.
		val valid = beginPosition <= index && endPosition >= index
		if (valid)
		{
			headers.removeAt(index)
			val position = getDataItemCount() + index
			adapter.notifyItemRemoved(position)
		}
	}

	/**
	 * Adds a new header with the given view.
	 */
	fun addHeader(view: View)
	{
		addHeaderAt(view, getHeaderCount())
	}

	/**
	 * Adds a new header at the given index with the view.
	 */
	fun addHeaderAt(view: View, index: Int)
	{
		// The counter only grows, so a removed header's id is never reused. The index must be
		// within 0..getHeaderCount() or ArrayList.add throws.
		val id = headerIdBase + headerIdCounter++
		headers.add(index, Item(view, id))
		val position = getDataItemCount() + index
		adapter.notifyItemInserted(position)
	}

	/**
	 * Adds a new footer with the given view.
	 */
	fun addFooter(view: View?)
	{
		addFooterAt(view, footers.size)
	}

	/**
	 * Adds a new footer at the given index with the view.
	 */
	fun addFooterAt(view: View?, index: Int)
	{
		// A null view is ignored: nothing is added and nothing is notified.
		if (view != null)
		{
			// With the default base, footer ids go -1, -2, -3 and so on.
			val id = footerIdBase - footerIdCounter++
			footers.add(index, Item(view, id))
			// Footers start at position 0, so the list index is also the adapter position.
			adapter.notifyItemInserted(index)
		}
	}

	/**
	 * Removes the header with the given view.
	 */
	fun removeHeader(view: View?)
	{
		// Stays -1 when no header holds this view.
		var index = -1
		for ((i, header) in headers.withIndex())
		{
			// Uses View.equals, so a null argument never matches a stored view.
			if (header.view == view)
			{
				index = i
				break
			}
		}
		removeHeaderAt(index)
	}

	/**
	 * Returns the view which the view type is the given type.
	 */
	fun findViewByType(type: Int): View?
	{
		// Searched in the order footers, headers, wrapped; if ids collide, the first list wins.
		var result = footers.firstOrNull { it.itemId == type }?.view
		if (result == null)
		{
			result =  headers.firstOrNull { it.itemId == type }?.view
		}
		if (result == null)
		{
			result =  wrappedItems.firstOrNull { it.itemId == type }?.view
		}
		return result
	}

	/**
	 * Returns the view type of the item at the given position.
	 */
	fun getItemViewType(position: Int): Int
	{
		// Checks follow the layout: leading footers, then the trailing header block, then wrapped
		// items. Any other position gets 0.
		if (isFooterPosition(position))
		{
			return footers[position].itemId
		}
		else if (isHeaderPosition(position))
		{
			// With 10 rows and 2 headers, position 9 maps to headers[1].
			return headers[position - getDataItemCount()].itemId
		}
		else if (isWrappedPosition(position))
		{
			val index = findWrappedIndex(position)
			return wrappedItems[index].itemId
		}
		return 0
	}

	/**
	 * Returns the index of the wrapped item at the given position,
	 * or the index where such an item would be inserted.
	 */
	fun findWrappedPositionIndex(position: Int): Int
	{
		// Like binarySearch, but a miss returns the insertion point. For positions [2, 5, 9],
		// searching 6 gives 2, the count of wrapped positions below it.
		val indices = getWrappedPositions()
		var from = 0
		var to: Int = indices.size - 1
		while (from <= to) {
			val middle = (from + to) / 2
			when {
				position == indices[middle] -> return middle
				position < indices[middle] -> to = middle - 1
				else -> from = middle + 1
			}
		}
		return from
	}

	/**
	 * Called when there are items inserted into the list,
	 * updates the change positions of the affected items.
	 */
	fun onItemRangeInserted(position: Int, itemCount: Int)
	{
		val string = "itemRangeInsert:${wrappedItems.map { it.position }}"
		if (DebugFlags.isDebug())
		{
			Log.e("RecyclerView", string)
		}
		// The position is moved past wrapped rows, then shifted by the footer block at the start.
		val acrossPosition = getFooterCount() + toAdapterPosition(position)
		val log = "itemRangeInsert:$position acrossItemCount:$acrossPosition itemCount:$itemCount"
		if (DebugFlags.isDebug())
		{
			Log.e("RecyclerView", log)
		}
		// Only wrapped items strictly after acrossPosition move. One sitting exactly there keeps
		// its place.
		forEachWrappedItem { if (acrossPosition < it.position) it.position += itemCount }
		val string1 = "itemRangeInsert:${wrappedItems.map { it.position }}"
		if (DebugFlags.isDebug())
		{
			Log.e("RecyclerView", string1)
		}
		// Runs after the shift, so an item left at acrossPosition still matches and the insert
		// starts just past it.
		if (isWrappedPosition(acrossPosition))
		{
			adapter.notifyItemRangeInserted(acrossPosition + 1, itemCount)
		}
		else
		{
			adapter.notifyItemRangeInserted(acrossPosition, itemCount)
		}
	}

	/**
	 * Called when there are items removed into the list,
	 * updates the changed positions of the affected items.
	 */
	fun onItemRangeRemoved(position: Int, itemCount: Int)
	{
		// Start of the removal in adapter terms, with the footer block included.
		val removeOffset = getFooterCount() + toAdapterPosition(position)
		// Just past the last removed data row.
		val lastPosition = getFooterCount() + toAdapterPosition(position + itemCount - 1) + 1
		val removeItemCount = Math.min(adapter.itemCount + itemCount - getHeaderCount(),
				lastPosition) - removeOffset
		// removeOffset 3 and removeItemCount 2 give 3..4; a count of 0 gives the empty range 3..2.
		val removeRange = IntRange(removeOffset, removeOffset + removeItemCount - 1)
		// Removal must come before the shift; otherwise shifted survivors could land inside the
		// range and be dropped.
		wrappedItems.removeAll { removeRange.contains(it.position) }
		forEachWrappedItem { if (it.position > removeRange.last) it.position -= removeItemCount }
		adapter.notifyItemRangeRemoved(removeOffset, removeItemCount)
	}

	/**
	 * Adjusts the given position to take into account any wrapped items before that position.
	 */
	fun toAdapterPosition(position: Int): Int
	{
		// On a miss, this is the number of wrapped positions below position.
		val wrappedItemPosition = findWrappedPositionIndex(position)
		// Wrapped items at [1, 3] and position 4 give an index of 2, and the walk returns 6; with
		// [0, 2], position 1 walks past 1 and the wrapped 2 to 3. The loop ends because only
		// finitely many positions are wrapped.
		var adapterPosition = position
		var counted = 0
		// Advance until the given number of non-wrapped positions has been passed and the position
		// is not a wrapped one.
		while (counted < wrappedItemPosition || isWrappedPosition(adapterPosition))
		{
			if (!isWrappedPosition(adapterPosition))
			{
				counted += 1
			}
			adapterPosition += 1
		}
		return adapterPosition
	}

	/**
	 * Returns true if the given position is an wrapped item position.
	 */
	fun isWrappedPosition(position: Int): Boolean
	{
		val index = findWrappedIndex(position)
		return -1 != index
	}

	/**
	 * Returns the wrapped item at the given index.
	 */
	fun getWrappedItem(index: Int): Item
	{
		return wrappedItems[index]
	}

	/**
	 * Performs the binary search to find the index of the wrapped item with the given position.
	 */
	fun findWrappedIndex(position: Int): Int
	{
		// The position array is rebuilt on every call, so each lookup costs O(n) despite the
		// binary search.
		return binarySearch(getWrappedPositions(), position)
	}

	/**
	 * Returns the index of the given value in the indexing array, or -1 if it is absent.
	 */
	fun binarySearch(indices: IntArray, position: Int): Int
	{
		// Expects indices sorted ascending; with unsorted input a present value can be missed.
		var from = 0
		var to = indices.size - 1
		while (from <= to)
		{
			val middle = (from + to) / 2
			when
			{
				position == indices[middle] -> return middle
				position < indices[middle] -> to = middle - 1
				else -> from = middle + 1
			}
		}
		return -1
	}

	/**
	 * Executes all the operation on each wrapped item.
	 */
	fun forEachWrappedItem(action: (Item) -> Unit)
	{
		// The action may change positions but must not add or remove items, or the iterator throws
		// ConcurrentModificationException.
		for (item in wrappedItems)
		{
			action(item)
		}
	}

	/**
	 * The item class which corresponds to each item in the RecyclerView.
	 *
	 * @property view the view object of this item.
	 * @property itemId the view item id of the view type.
	 * @property position the adapter position of the view.
	 */
	class Item(val view: View, val itemId: Int, var position: Int = RecyclerView.NO_POSITION)
}
