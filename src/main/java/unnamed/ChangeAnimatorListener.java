/*
 * Listener for the old holder's part of a change animation in BaseItemAnimator. On start it
 * reports the change as starting. On end it restores alpha and both translations, reports the
 * change finished, removes the holder from the animator's change-animation list and then calls
 * dispatchFinishedWhenDone on the animator.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

import com.cz.recyclerlibrary.anim.BaseItemAnimator;

public class ChangeAnimatorListener extends BaseItemAnimator.ViewAnimatorListener {
    public final BaseItemAnimator animator;
    public final BaseItemAnimator.ChangeInfo changeInfo;
    public final ViewPropertyAnimatorCompat animation;

    public ChangeAnimatorListener(BaseItemAnimator baseItemAnimator, BaseItemAnimator.ChangeInfo info, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
        super();
        this.animator = baseItemAnimator;
        this.changeInfo = info;
        this.animation = viewPropertyAnimatorCompat;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching first keeps later animations on this same view from calling back into a change
        // that has already finished.
        this.animation.setListener(null);
        ViewCompat.setAlpha(view, 1.0F);
        ViewCompat.setTranslationX(view, 0.0F);
        ViewCompat.setTranslationY(view, 0.0F);
        this.animator.dispatchChangeFinished(this.changeInfo.oldHolder, true);
        BaseItemAnimator.getChangeAnimations(this.animator).remove(this.changeInfo.oldHolder);
        BaseItemAnimator.dispatchFinishedWhenDone(this.animator);
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.oldHolder, true);
    }
}
