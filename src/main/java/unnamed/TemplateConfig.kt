/*
 * Per-view template settings: the view and layout ids come from TemplateView defaults when the
 * object is built, and showing and hiding default to plain visibility switching.
 */
package unnamed

import cz.zalrefen.frame.TemplateView

class TemplateConfig
{
    /**
     * view[View id]
     */
    var viewId:Int = TemplateView.Companion.defaultViewId()
    /**
     * layout[Layout id]
     */
    var layoutRes:Int = TemplateView.Companion.defaultLayoutId()
    var visibilityAnimator: TransitionAnimator = VisibilityAnimator()

    override fun toString(): String {
        return "id:" + viewId + " layout" + layoutRes
    }
}
