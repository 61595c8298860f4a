package com.cz.recyclerlibrary

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.cz.recyclerlibrary.adapter.dynamic.DynamicAdapter
import unnamed.OnItemClickListener
import unnamed.RecyclerEventSink

/**
 * A list whose adapter is wrapped in a [DynamicAdapter] with a footer row after the items: when
 * the list reaches its end the footer asks for more, once, until [onRefreshFootComplete]; after
 * [onRefreshFootFailed] a click on the footer calls the retry listener.
 */
open class PullToRefreshRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs), RecyclerEventSink {

    interface OnPullFooterToRefreshListener {
        fun onRefresh()
    }

    val footerView = TextView(context)
    private var itemClickListener: OnItemClickListener? = null
    private var footerRefreshListener: OnPullFooterToRefreshListener? = null
    private var footRetryListener: View.OnClickListener? = null
    private var footerRefreshing = false

    init {
        layoutManager = LinearLayoutManager(context)
        footerView.setOnClickListener { v ->
            if (!footerRefreshing) {
                footerRefreshing = true
                footerView.text = "Loading..."
                footRetryListener?.onClick(v)
            }
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = adapter?.itemCount ?: 0
                if (!footerRefreshing && 0 < count && count - 1 == manager.findLastVisibleItemPosition()) {
                    footerRefreshing = true
                    footerView.text = "Loading..."
                    footerRefreshListener?.onRefresh()
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter == null) {
            super.setAdapter(null)
            return
        }
        val dynamicAdapter = DynamicAdapter(adapter as Adapter<ViewHolder>)
        itemClickListener?.let { dynamicAdapter.setOnItemClickListener(it) }
        // the registry's trailing block comes after the items
        dynamicAdapter.itemRegistry().addHeader(footerView)
        super.setAdapter(dynamicAdapter)
    }

    override fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
        (adapter as? DynamicAdapter)?.setOnItemClickListener(listener)
    }

    override fun setOnPullFooterToRefreshListener(listener: OnPullFooterToRefreshListener) {
        footerRefreshListener = listener
    }

    override fun setOnFootRetryListener(listener: View.OnClickListener) {
        footRetryListener = listener
    }

    /** The requested items came: the footer may ask again. */
    fun onRefreshFootComplete() {
        footerRefreshing = false
        footerView.text = ""
    }

    /** Loading failed: the footer offers a retry. */
    fun onRefreshFootFailed() {
        footerRefreshing = false
        footerView.text = "Tap to retry"
    }
}
