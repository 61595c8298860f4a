package cz.refreshlayout.library.widget;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

import unnamed.ColorEvaluator;

/**
 * The material spinner's state: one ring whose arc grows and shrinks while it turns, as its
 * animation (ProgressRingAnimation) drives it.
 */
public class MaterialProgressDrawable {
    private static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final float MAX_PROGRESS_ARC = .8f;

    /** Finishing: the animation then closes the arc instead of running another cycle. */
    public boolean finishing;
    public float rotation;
    public float rotationCount;

    /** Min progress arc of the ring, in turns. */
    public static float getMinProgressArc(MaterialProgressDrawable drawable, Ring ring) {
        return (float) Math.toRadians(ring.strokeWidth / (2 * Math.PI * ring.centerRadius));
    }

    /** Finishing step: the start closes on the end while the ring turns to its next quarter. */
    public static void applyFinishTranslation(MaterialProgressDrawable drawable, float interpolatedTime, Ring ring) {
        updateRingColor(drawable, interpolatedTime, ring);
        float targetRotation = (float) (Math.floor(ring.startingRotation / MAX_PROGRESS_ARC) + 1f);
        float minProgressArc = getMinProgressArc(drawable, ring);
        ring.setStartTrim(ring.startingStartTrim + (ring.startingEndTrim - minProgressArc - ring.startingStartTrim) * interpolatedTime);
        ring.setEndTrim(ring.startingEndTrim);
        ring.setRotation(ring.startingRotation + (targetRotation - ring.startingRotation) * interpolatedTime);
    }

    /** In the last quarter of a cycle the colour moves toward the next one. */
    public static void updateRingColor(MaterialProgressDrawable drawable, float interpolatedTime, Ring ring) {
        if (interpolatedTime > 0.75f) {
            ring.color = (Integer) new ColorEvaluator().evaluate((interpolatedTime - 0.75f) / 0.25f, ring.startingColor, ring.nextColor);
        }
    }

    public static Interpolator getMaterialInterpolator() {
        return MATERIAL_INTERPOLATOR;
    }

    public static float getRotationCount(MaterialProgressDrawable drawable) {
        return drawable.rotationCount;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** The ring: its trims and rotation, and those it started the cycle with. */
    public static class Ring {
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

        public float getStartingEndTrim() {
            return startingEndTrim;
        }

        public float getStartingRotation() {
            return startingRotation;
        }

        public float getStartingStartTrim() {
            return startingStartTrim;
        }

        public void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
        }
    }
}
