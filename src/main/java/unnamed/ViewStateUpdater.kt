/*
 * Runnable that applies the state's value, read when run rather than when built, to the template
 * view.
 */
package unnamed

import cz.zalrefen.frame.TemplateView

internal class ViewStateUpdater(private val templateView: TemplateView,
        private val state: TemplateView.State) : Runnable {
    override fun run() {
        TemplateView.applyState(templateView, state.value())
    }
}
