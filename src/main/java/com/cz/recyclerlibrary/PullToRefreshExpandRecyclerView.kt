package com.cz.recyclerlibrary

import android.content.Context
import android.util.AttributeSet

/**
 * The pull-to-refresh list for an ExpandAdapter.
 */
open class PullToRefreshExpandRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        PullToRefreshRecyclerView(context, attrs)
