package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import cz.zalrefen.guide.element.PageLayout

class BuilderAnimation constructor(val builder: GuideBuilder) : TransformAnimation() {

    /**
     * A separate root, so this animation builds from builderRootNode instead of the inherited rootNode.
     */
    var builderRootNode = ElementAnimation.AnimationNode(null)

    override fun createAnimator(parent: PageLayout, target: View):Animator {
        val set = AnimatorSet()
        buildAnimatorSet(parent,target,set,builderRootNode)

        return set
    }

}
