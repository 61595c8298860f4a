package com.cz.recyclerlibrary.adapter.tree

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.cz.recyclerlibrary.adapter.BaseViewHolder
import unnamed.TreeItemClickListener

/**
 * Shows the open part of a tree as a list: a click on a node opens or closes it, or reports a
 * node without children; a closed node not yet loaded is first handed to [loadListener].
 */
abstract class TreeAdapter(roots: List<TreeNode>) : RecyclerView.Adapter<BaseViewHolder>() {

    interface OnNodeClickListener {
        fun onNodeClick(node: TreeNode, v: View, position: Int)
    }

    val nodeList = ArrayList<TreeNode>()
    val itemList = ArrayList<Any?>()
    var loadListener: ((TreeNode) -> Unit)? = null
    var nodeClickListener: OnNodeClickListener? = null
    /** Rows that the list shows before this adapter's first row. */
    var headerCount = 0

    init {
        for (root in roots) {
            nodeList.add(root)
            nodeList.addAll(getChildNodes(root))
        }
        nodeList.mapTo(itemList) { it.item }
    }

    fun getHeaderSize(): Int = headerCount

    operator fun get(position: Int): TreeNode = nodeList[position]

    /** The rows below an open node: its children, each followed by its own rows. */
    fun getChildNodes(node: TreeNode): List<TreeNode> {
        val nodes = ArrayList<TreeNode>()
        if (node.isExpand) {
            for (child in node.children) {
                nodes.add(child)
                nodes.addAll(getChildNodes(child))
            }
        }
        return nodes
    }

    fun getChildItems(node: TreeNode): List<Any?> = getChildNodes(node).map { it.item }

    /** Called before the rows of a node are shown or taken away. */
    open fun onNodeExpand(node: TreeNode, holder: BaseViewHolder, expand: Boolean) {
    }

    override fun getItemCount(): Int = nodeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = onCreateNodeHolder(parent, viewType)
        holder.itemView.setOnClickListener(TreeItemClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onBindNode(holder, nodeList[position], position)
    }

    abstract fun onCreateNodeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder

    abstract fun onBindNode(holder: BaseViewHolder, node: TreeNode, position: Int)
}
