/*
 * A frame layout that switches between one view per State. setConfig stores a TemplateConfig under
 * the state's ordinal, and setState posts a ViewStateUpdater for that state. applyState finds or
 * inflates the config's view and makes it the shown view. It then hands the show animator and the
 * old view to an AnimatedLayoutListener, straight away if the view already has a size, otherwise
 * on the next global layout. startTransition plays the show animation. Only after that does
 * finishTransition hide the old view, which is kept as hidingView until finishAnimation clears it.
 */
package cz.zalrefen.frame

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import unnamed.AnimatedLayoutListener
import unnamed.ShowAnimationEndListener
import unnamed.TemplateConfig
import unnamed.ViewStateUpdater
import unnamed.VisibilityEndListener

/**
 * Frame that shows one view per state (content, progress, empty, error), each set by a
 * [TemplateConfig]: the new state's view is shown, then the one shown before is hidden, with the
 * config's animator.
 */
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    enum class State {
        CONTENT, PROGRESS, EMPTY, ERROR;

        /**
         * The ordinal is the key that configs are stored and looked up under; for example, ERROR
         * is 3.
         */
        fun value(): Int = ordinal
    }

    /**
     * One config per state; setting a state again replaces its config.
     */
    private val configs = SparseArray<TemplateConfig>()
    /**
     * Compared by identity in applyState, so showing the same view again does nothing.
     */
    private var shownView: View? = null
    /**
     * The outgoing view while it hides; updateVisibility acts on it and finishAnimation clears it.
     */
    private var hidingView: View? = null

    fun setConfig(state: State, config: TemplateConfig) {
        configs.put(state.value(), config)
    }

    /**
     * Shows the state's view once the queued work of this view has run.
     */
    fun setState(state: State) {
        // Deferred with post, so the change runs on the UI thread after work that is already
        // queued.
        post(ViewStateUpdater(this, state))
    }

    // The view with the config's id, else its layout inflated into this frame
    private fun viewOf(config: TemplateConfig): View = findViewById(config.viewId)
            ?: LayoutInflater.from(context).inflate(config.layoutRes, this, false).also { addView(it) }

    companion object {
        private const val DURATION_MS = 300

        fun defaultViewId(): Int = View.NO_ID

        fun defaultLayoutId(): Int = 0

        fun applyState(view: TemplateView, value: Int) {
            // A state with no config is ignored.
            val config = view.configs[value] ?: return
            val target = view.viewOf(config)
            val previous = view.shownView
            // Same view as already shown: no animation runs, and hidingView is left as it is.
            if (previous === target) return
            view.shownView = target
            // createShowAnimator may return null; startTransition then hides the previous view
            // without a show animation.
            val startAnimator = Ref.ObjectRef<Animator?>().apply { element = config.visibilityAnimator.createShowAnimator(target) }
            val endView = Ref.ObjectRef<View?>().apply { element = previous }
            val listener = AnimatedLayoutListener(view, target, config, startAnimator, endView, DURATION_MS)
            // A view that has not been laid out has no size to animate, so the listener waits for
            // a layout pass; a view just inflated by viewOf, for example, still has width 0.
            if (target.width == 0 || target.height == 0) {
                target.viewTreeObserver.addOnGlobalLayoutListener(listener)
            } else {
                listener.onGlobalLayout()
            }
        }

        fun startTransition(view: TemplateView, transition: TemplateConfig, targetView: View, startAnimator: Animator?, endView: View?, durationMs: Int) {
            if (startAnimator == null) {
                // With no animator and no previous view, nothing else happens.
                endView?.let { finishTransition(view, transition, targetView, it, view.indexOfChild(targetView)) }
            } else {
                startAnimator.duration = durationMs.toLong()
                // The old view is hidden only after the show animation ends, so the two views
                // never animate at the same time.
                endView?.let { startAnimator.addListener(ShowAnimationEndListener(view, transition, targetView, it, view.indexOfChild(targetView))) }
                startAnimator.start()
            }
        }

        fun finishTransition(view: TemplateView, settings: TemplateConfig, startView: View, endView: View, position: Int) {
            // Recorded first, so that updateVisibility and finishAnimation act on this view.
            view.hidingView = endView
            val hideAnimator = settings.visibilityAnimator.createHideAnimator(endView)
            if (hideAnimator == null) {
                // With no hide animator, hidingView is cleared at once.
                finishAnimation(view)
            } else {
                // The listener is built with View.GONE as the visibility for the hiding view.
                hideAnimator.addListener(VisibilityEndListener(view, View.GONE))
                hideAnimator.start()
            }
        }

        fun updateVisibility(view: TemplateView, visibility: Int) {
            // Does nothing when no view is hiding.
            view.hidingView?.visibility = visibility
        }

        fun finishAnimation(view: TemplateView) {
            view.hidingView = null
        }
    }
}
