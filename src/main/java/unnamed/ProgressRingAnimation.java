/*
 * Drives one cycle of the material progress ring. While the drawable is finishing, it delegates
 * each frame to applyFinishTranslation. Otherwise it updates the ring color, grows the start trim
 * in the first half and the end trim in the second half, and turns both the ring and the drawable.
 * The trims and ring rotation are offsets from the ring's starting values, so each cycle continues
 * from where those values stand.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import cz.refreshlayout.library.widget.MaterialProgressDrawable;

public class ProgressRingAnimation extends Animation {
    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.Ring ring;

    public ProgressRingAnimation(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // When finishing is set, the whole step is delegated and the ring arithmetic below is
        // skipped.
        if(this.drawable.finishing) {
            MaterialProgressDrawable.applyFinishTranslation(this.drawable, interpolatedTime, this.ring);
        } else {
            // minArc shortens the sweep, so each half moves a trim by 0.8 - minArc.
            float minArc = MaterialProgressDrawable.getMinProgressArc(this.drawable, this.ring);
            float startingEnd = this.ring.getStartingEndTrim();
            float startingStart = this.ring.getStartingStartTrim();
            float startingRotation = this.ring.getStartingRotation();
            MaterialProgressDrawable.updateRingColor(this.drawable, interpolatedTime, this.ring);
            float value;
            if(interpolatedTime <= 0.5F) {
                // The first half rescales t to 0..1 for the interpolator; at t = 0.25 the start
                // trim moves by 0.8 - minArc times the interpolation of 0.5.
                value = 0.8F - minArc;
                value = startingStart + value * MaterialProgressDrawable.getMaterialInterpolator().getInterpolation(interpolatedTime / 0.5F);
                this.ring.setStartTrim(value);
            }

            // The second half adds to the starting end trim, and t of exactly 0.5 belongs only to
            // the first half.
            if(interpolatedTime > 0.5F) {
                value = 0.8F - minArc;
                value = startingEnd + value * MaterialProgressDrawable.getMaterialInterpolator().getInterpolation((interpolatedTime - 0.5F) / 0.5F);
                this.ring.setEndTrim(value);
            }

            // The ring itself turns a quarter over the full cycle.
            value = startingRotation + 0.25F * interpolatedTime;
            this.ring.setRotation(value);
            // Adds 216 over the cycle plus 216 per unit of the rotation count, since 1080 / 5 = 216.
            value = 216.0F * interpolatedTime + 1080.0F * (MaterialProgressDrawable.getRotationCount(this.drawable) / 5.0F);
            this.drawable.setRotation(value);
        }

    }
}
