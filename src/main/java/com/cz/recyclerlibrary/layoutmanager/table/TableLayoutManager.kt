package com.cz.recyclerlibrary.layoutmanager.table

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import unnamed.OnItemSelectListener
import unnamed.OnItemViewClickListener
import unnamed.TableClickListener
import unnamed.TableLongClickListener

/**
 * Lays the table's rows one under another; every row it adds reports clicks and long clicks
 * with its position.
 */
open class TableLayoutManager(context: Context) : LinearLayoutManager(context) {

    var mItemClickListener: OnItemViewClickListener? = null
    var mLongClickListener: OnItemSelectListener? = null

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        child.setOnClickListener(TableClickListener(this))
        child.setOnLongClickListener(TableLongClickListener(this))
    }
}
