package cz.refreshlayout.library.widget;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

import unnamed.ColorEvaluator;

/**
 * The material spinner's state: one ring whose arc grows and shrinks while it turns. The short
 * names are those its animation (ProgressRingAnimation) calls.
 */
public class MaterialProgressDrawable {
    private static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final float MAX_PROGRESS_ARC = .8f;

    /** Finishing: the animation then closes the arc instead of running another cycle. */
    public boolean m;
    public float rotation;
    public float rotationCount;

    /** Min progress arc of the ring, in turns. */
    public static float a(MaterialProgressDrawable drawable, b ring) {
        return (float) Math.toRadians(ring.strokeWidth / (2 * Math.PI * ring.centerRadius));
    }

    /** Finishing step: the start closes on the end while the ring turns to its next quarter. */
    public static void a(MaterialProgressDrawable drawable, float interpolatedTime, b ring) {
        b(drawable, interpolatedTime, ring);
        float targetRotation = (float) (Math.floor(ring.startingRotation / MAX_PROGRESS_ARC) + 1f);
        float minProgressArc = a(drawable, ring);
        ring.d(ring.startingStartTrim + (ring.startingEndTrim - minProgressArc - ring.startingStartTrim) * interpolatedTime);
        ring.b(ring.startingEndTrim);
        ring.c(ring.startingRotation + (targetRotation - ring.startingRotation) * interpolatedTime);
    }

    /** In the last quarter of a cycle the colour moves toward the next one. */
    public static void b(MaterialProgressDrawable drawable, float interpolatedTime, b ring) {
        if (interpolatedTime > 0.75f) {
            ring.color = (Integer) new ColorEvaluator().evaluate((interpolatedTime - 0.75f) / 0.25f, ring.startingColor, ring.nextColor);
        }
    }

    public static Interpolator a() {
        return MATERIAL_INTERPOLATOR;
    }

    public static float a(MaterialProgressDrawable drawable) {
        return drawable.rotationCount;
    }

    public void d(float rotation) {
        this.rotation = rotation;
    }

    /** The ring: its trims and rotation, and those it started the cycle with. */
    public static class b {
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public float strokeWidth;
        public float centerRadius;
        public int color;
        public int startingColor;
        public int nextColor;

        public float h() {
            return startingEndTrim;
        }

        public float i() {
            return startingRotation;
        }

        public float j() {
            return startingStartTrim;
        }

        public void b(float endTrim) {
            this.endTrim = endTrim;
        }

        public void c(float rotation) {
            this.rotation = rotation;
        }

        public void d(float startTrim) {
            this.startTrim = startTrim;
        }
    }
}
