package unnamed;

import android.animation.ValueAnimator;

import com.cz.library.widget.TabLinearLayout;

/**
 * Moves the tab indicator from the previous tab toward the selected one.
 */
public class SelectAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLinearLayout layout;

    public SelectAnimUpdateListener(TabLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.animFraction = animation.getAnimatedFraction();
        layout.invalidate();
    }
}
