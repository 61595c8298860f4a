/*
 * Base for element animations: subclasses build an Animator for a target view, and AnimationNode
 * links animations into a tree through parent and children.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import cz.zalrefen.guide.element.PageLayout

abstract class ElementAnimation constructor(val repeatCount: Int = 0, val repeatMode: Int = ValueAnimator.REVERSE) {
    /**
     * 动画目标元素ID
     */
    var targetId: String? = null
    /**
     * 连接节点的开始时间延迟
     */
    var startDelay: Long = 0


    abstract fun createAnimator(parent: PageLayout, target: View): Animator

    /**
     * Nodes with a null animation, as the roots are built, produce no animator of their own.
     */
    class AnimationNode(val animation: ElementAnimation?, var parent: AnimationNode? = null) {
        var endAction: (() -> Unit)? = null
        val children: MutableList<AnimationNode> = ArrayList()
    }
}
