/*
 * Keeps a PullToRefreshExpandRecyclerView as a RecyclerHost in a private field and adds no
 * behaviour of its own.
 */
package unnamed

import com.cz.recyclerlibrary.PullToRefreshExpandRecyclerView

/**
 * [RecyclerHost] backed by a [PullToRefreshExpandRecyclerView].
 */

class ExpandRecyclerHost(recyclerView: PullToRefreshExpandRecyclerView):RecyclerHost {


    private val mRecyclerView = recyclerView;
}
