/*
 * Open view holder that ExpandAdapter and TreeAdapter bind their rows through.
 */
package com.cz.recyclerlibrary.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
