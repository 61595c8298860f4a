/*
 * Builds an AnimatorSet from a tree of AnimationNodes. For each child node, its animation's target
 * is looked up by name in the page layout, and the resulting animator gets its start delay and end
 * listener before it is added to the set. That child's own children are built into a nested set
 * that follows it. The translation, scale, alpha and rotation fields are stored on the instance,
 * but the tree building reads only the nodes' animations.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.util.Log
import android.view.View
import cz.zalrefen.guide.element.PageLayout

open class TransformAnimation : ElementAnimation() {
    var translationX: Float = 0f
    var translationY: Float = 0f

    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var alpha: Float = 1f
    var rotation: Float = 0f
    var pivotX: Float = 0f
    var pivotY: Float = 0f

    var startOffset: Int = 0

    var duration: Int = 0

    var rootNode = ElementAnimation.AnimationNode(null)


    override  fun createAnimator(parent: PageLayout, target: View):Animator {

        val set = AnimatorSet()
        buildAnimatorSet(parent,target,set,rootNode)
        return set
    }

    //先序遍历生成动画
    fun buildAnimatorSet(parent:PageLayout, target:View, set: AnimatorSet, node:AnimationNode){
        // A leaf adds nothing, so recursion stops here.
        if(node.children.isNotEmpty()){
            var animator: Animator? = null
            val childrenSet= AnimatorSet()
            for(child in node.children){
                // The result is null when the child has no animation, no targetId, or no matching
                // view.
                animator = createNodeAnimator(child,parent)
                set.playTogether(animator)
                // The children of all child nodes go into one shared childrenSet, so every subtree
                // below this node plays together within it.
                buildAnimatorSet(parent,target,childrenSet,child)
            }
            // animator holds only the last child's animator, so childrenSet is sequenced after
            // that one; when that child's target is missing, childrenSet plays with the children.
            if (animator != null) set.play(animator).before(childrenSet) else set.playTogether(childrenSet)
        }
    }
    /**
     * 创建节点动画，找不到目标元素时返回null
     * @param node
     * @param layout
     */
    private fun createNodeAnimator(node:AnimationNode,layout:PageLayout):Animator?{
        val animation = node.animation

        // A node without an animation or a targetId contributes no animator.
        if(animation != null && animation.targetId != null){

            val target = layout.findViewByName(animation.targetId)
            if(target != null){
                // The child animation's own createAnimator runs here, so a nested
                // TransformAnimation builds its own node tree at this point.
                val animator:Animator? = animation.createAnimator(layout,target)
                if(animator != null)
                    animator.startDelay = animation.startDelay
                // The end listener is attached only when an endAction exists.
                if(node.endAction != null && animator != null)
                    animator.addListener(AnimationNodeEndListener(node))
                return animator
            }else{
                // A missing target is logged as a warning and null is returned, instead of
                // failing.
                Log.w(GuideLogTag.tag, "Can't find element:" + animation.targetId)
            }
        }
        return null
    }
}
