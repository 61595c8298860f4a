/*
 * Declares the listener hooks a recycler wrapper exposes: item clicks, adding and removing scroll
 * listeners, footer pull-to-refresh, and a footer retry click.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cz.recyclerlibrary.PullToRefreshRecyclerView

interface RecyclerEventSink {


    fun setOnItemClickListener(listener: OnItemClickListener)

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener)

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener)

    fun setOnPullFooterToRefreshListener(listener: PullToRefreshRecyclerView.OnPullFooterToRefreshListener)

    fun setOnFootRetryListener(listener:View.OnClickListener)
}
