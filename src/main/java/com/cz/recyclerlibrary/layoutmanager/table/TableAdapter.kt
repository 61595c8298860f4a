/*
 * Builds each row holder as a horizontal TableColumnLayout with one cell per column, created once
 * with the holder and rebound on every bind. Every cell gets a click listener and a long-click
 * listener built from this adapter, its row layout and the holder. The listeners set on the
 * adapter are read through the static getters. Subclasses supply the column count and how cells
 * are created and bound.
 */
package com.cz.recyclerlibrary.layoutmanager.table

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import unnamed.OnItemSelectListener
import unnamed.OnItemViewClickListener
import unnamed.TableCellClickListener
import unnamed.TableCellLongClickListener

/**
 * Rows of cells: each row is a [TableColumnLayout] of [getColumnCount] cells; a click or long
 * click on a cell reports its row view and the row's position.
 */
abstract class TableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmStatic
        fun getOnItemClickListener(adapter: TableAdapter): OnItemViewClickListener? = adapter.itemClickListener

        @JvmStatic
        fun getOnItemLongClickListener(adapter: TableAdapter): OnItemSelectListener? = adapter.itemLongClickListener
    }

    private var itemClickListener: OnItemViewClickListener? = null
    private var itemLongClickListener: OnItemSelectListener? = null

    fun setOnItemClickListener(listener: OnItemViewClickListener) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemSelectListener) {
        itemLongClickListener = listener
    }

    abstract fun getColumnCount(): Int

    abstract fun onCreateCell(parent: ViewGroup, column: Int): View

    abstract fun onBindCell(cell: View, row: Int, column: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val columnLayout = TableColumnLayout(parent.context)
        val holder = object : RecyclerView.ViewHolder(columnLayout) {}
        // getColumnCount is read only when a holder is made: 3 columns make cells 0 to 2, added in
        // that order.
        for (column in 0 until getColumnCount()) {
            val cell = onCreateCell(columnLayout, column)
            cell.setOnClickListener(TableCellClickListener(this, columnLayout, holder))
            cell.setOnLongClickListener(TableCellLongClickListener(this, columnLayout, holder))
            columnLayout.addView(cell)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val columnLayout = holder.itemView as TableColumnLayout
        // Binding walks the row's own children rather than getColumnCount, so each holder binds
        // exactly the cells it was built with, passing the row position and the column index.
        for (column in 0 until columnLayout.childCount) {
            onBindCell(columnLayout.getChildAt(column), position, column)
        }
    }
}
