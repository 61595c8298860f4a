/*
 * Click handler for tree rows. It loads a node lazily on its first expansion and toggles its
 * expanded flag. It then inserts or removes the node's visible child rows in the adapter's
 * parallel node and item lists, or reports a click for a node with no children.
 */
package unnamed

import android.view.View
import com.cz.recyclerlibrary.adapter.BaseViewHolder
import com.cz.recyclerlibrary.adapter.tree.TreeAdapter

class TreeItemClickListener(
        private val adapter: TreeAdapter,
        private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Header rows are subtracted so that position indexes the adapter's data.
        val position = holder.adapterPosition - adapter.getHeaderSize()
        val targetNode = adapter[position]
        // The load listener fires at most once per node, on a collapsed node's first click;
        // isLoaded blocks any repeat.
        if (adapter.loadListener != null && !targetNode.isExpand && !targetNode.isLoaded) {
            adapter.loadListener?.invoke(targetNode)
            targetNode.isLoaded = true
        }
        //当前节点是否已展开
        val expanded = targetNode.isExpand
        // isExpand is set to true while the children are gathered, then set to the toggled value.
        targetNode.isExpand = true
        //获取子节点
        val nodes = adapter.getChildNodes(targetNode)
        val elements = adapter.getChildItems(targetNode)
        //reverse
        targetNode.isExpand = !expanded
        //子节点不为空时展开或收起，否则回调节点点击事件
        if (elements.isNotEmpty()) {
            //获取变化的数量
            val count = elements.size
            //需要根据树节点设置数据
            adapter.onNodeExpand(targetNode, holder, !expanded)
            // expanded holds the state before the click, so true here means collapse.
            if (expanded) {
                adapter.nodeList.removeAll(nodes)
                adapter.itemList.removeAll(elements)
                //Notice:注意position+1
                adapter.notifyItemRangeRemoved(position + 1, count)
            } else {
                // Children go directly after the clicked row: for a row at position 3, they occupy
                // positions 4 onward.
                adapter.nodeList.addAll(position + 1, nodes)
                adapter.itemList.addAll(position + 1, elements)
                //Notice:注意position+1
                adapter.notifyItemRangeInserted(position + 1, count)
            }
        } else {
            adapter.nodeClickListener?.onNodeClick(targetNode, view, position)
        }
    }

}
