package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cz.library.widget.TabLinearLayout;

/**
 * When the selection animation ends (or is cancelled), the indicator rests on the selected tab.
 */
public class SelectAnimListener extends AnimatorListenerAdapter {
    public final TabLinearLayout layout;

    public SelectAnimListener(TabLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.previousPosition = layout.selectPosition;
        layout.invalidate();
    }
}
