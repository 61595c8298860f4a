package com.cz.recyclerlibrary.adapter.tree

/**
 * A node of a [TreeAdapter]: its item, its children, whether it is open and whether its children
 * were loaded.
 */
class TreeNode(val item: Any?, val parent: TreeNode? = null) {
    val children = ArrayList<TreeNode>()
    var isExpand = false
    var isLoaded = false
    val level: Int get() = if (parent == null) 0 else parent.level + 1

    fun add(item: Any?): TreeNode = TreeNode(item, this).also { children.add(it) }
}
