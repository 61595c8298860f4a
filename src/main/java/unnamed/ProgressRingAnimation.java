package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import cz.refreshlayout.library.widget.MaterialProgressDrawable;

public class ProgressRingAnimation extends Animation {
    public final MaterialProgressDrawable drawable;
    public final MaterialProgressDrawable.b ring;

    public ProgressRingAnimation(MaterialProgressDrawable drawable, MaterialProgressDrawable.b ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // When flag m is set, the whole step is delegated and the ring arithmetic below is
        // skipped.
        if(this.drawable.m) {
            MaterialProgressDrawable.a(this.drawable, interpolatedTime, this.ring);
        } else {
            float minArc = MaterialProgressDrawable.a(this.drawable, this.ring);
            float startingEnd = this.ring.h();
            float startingStart = this.ring.j();
            float startingRotation = this.ring.i();
            MaterialProgressDrawable.b(this.drawable, interpolatedTime, this.ring);
            float value;
            // The first half moves the start by up to 0.8 minus minArc, and the second half moves
            // the end by the same span. Each half rescales time to 0..1, so 0.75 becomes 0.5.
            if(interpolatedTime <= 0.5F) {
                value = 0.8F - minArc;
                value = startingStart + value * MaterialProgressDrawable.a().getInterpolation(interpolatedTime / 0.5F);
                this.ring.d(value);
            }

            if(interpolatedTime > 0.5F) {
                value = 0.8F - minArc;
                value = startingEnd + value * MaterialProgressDrawable.a().getInterpolation((interpolatedTime - 0.5F) / 0.5F);
                this.ring.b(value);
            }

            // Ring rotation grows by 0.25 over the full cycle.
            value = startingRotation + 0.25F * interpolatedTime;
            this.ring.c(value);
            // Adds 216 over the cycle plus 216 per unit of a(drawable), since 1080 / 5 = 216.
            value = 216.0F * interpolatedTime + 1080.0F * (MaterialProgressDrawable.a(this.drawable) / 5.0F);
            this.drawable.d(value);
        }

    }
}
