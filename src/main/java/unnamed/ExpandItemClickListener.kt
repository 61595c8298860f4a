/*
 * Click handler that turns a clicked row into an expand request on the adapter's expand helper.
 */
package unnamed

import android.util.Log
import android.view.View
import com.cz.recyclerlibrary.adapter.BaseViewHolder
import com.cz.recyclerlibrary.adapter.expand.ExpandAdapter

class ExpandItemClickListener constructor(
        private val adapter: ExpandAdapter<*, *>,
        private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Subtracting the header count gives a data position; with 2 headers, adapter position 5
        // becomes 3.
        val position = holder.adapterPosition - adapter.getHeaderSize()
        val message = "newPosition:$position"
        // Logging happens only when DebugFlags reports debug mode.
        if (DebugFlags.isDebug()) {
            Log.e("RecyclerView", message)
        }
        //在普通数据中获取索引
        val originIndex = adapter.getOriginPosition(position)
        adapter.expandHelper.expand(originIndex)
    }
}
