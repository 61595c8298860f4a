package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tools.congcong.untils.SuccessTickView;

/**
 * Draws the check mark in: over the last half of the run the short bar grows out from its left
 * end to the junction, the long bar starts to rise, the short bar then shrinks back towards the
 * junction, and at the end both settle at their full lengths (the long bar coming down from its
 * overshoot).
 */
public class SuccessTickRevealAnimation extends Animation {

    public final SuccessTickView view;

    public SuccessTickRevealAnimation(SuccessTickView view) {
        this.view = view;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float bigOffset = SuccessTickView.getBigOffset(view);
        if (interpolatedTime > 0.54f && interpolatedTime <= 0.7f) {
            // The short bar grows rightward from its left end.
            SuccessTickView.setReversed(view, true);
            SuccessTickView.setFirstStrokeLength(view, SuccessTickView.getJunctionX(view) * ((interpolatedTime - 0.54f) / 0.16f));
            if (interpolatedTime > 0.65f) {
                SuccessTickView.setSecondStrokeLength(view, bigOffset * ((interpolatedTime - 0.65f) / 0.19f));
            }
            view.invalidate();
        } else if (interpolatedTime > 0.7f && interpolatedTime <= 0.84f) {
            // The short bar shrinks towards the junction while the long bar keeps rising.
            SuccessTickView.setReversed(view, false);
            float length = SuccessTickView.getJunctionX(view) * (1 - ((interpolatedTime - 0.7f) / 0.14f));
            SuccessTickView.setFirstStrokeLength(view, Math.max(length, SuccessTickView.getSmallOffset(view)));
            SuccessTickView.setSecondStrokeLength(view, bigOffset * ((interpolatedTime - 0.65f) / 0.19f));
            view.invalidate();
        } else if (interpolatedTime > 0.84f && interpolatedTime <= 1f) {
            // Both bars settle: the short one back to its full length, the long one down to it.
            SuccessTickView.setReversed(view, false);
            float settle = (interpolatedTime - 0.84f) / 0.16f;
            float smallOffset = SuccessTickView.getSmallOffset(view);
            float startOffset = SuccessTickView.getStartOffset(view);
            float endOffset = SuccessTickView.getEndOffset(view);
            SuccessTickView.setFirstStrokeLength(view, smallOffset + (startOffset - smallOffset) * settle);
            SuccessTickView.setSecondStrokeLength(view, endOffset + (bigOffset - endOffset) * (1 - settle));
            view.invalidate();
        }
    }
}
