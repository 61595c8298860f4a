/*
 * Keyframe holds a fraction and an interpolator. FloatKeyframe, the one subclass here, adds a
 * float value that getValue returns boxed and getFloatValue returns raw. The ofFloat factories
 * build FloatKeyframes, and the one-argument form uses value 0.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * A value at a fraction (0 to 1) of an animation, with the interpolator for the interval that
 * ends at it.
 */
public abstract class Keyframe implements Cloneable {
    public float fraction;
    /**
     * Neither factory sets this, so it stays null until it is assigned directly.
     */
    public Interpolator interpolator;

    public static Keyframe ofFloat(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static Keyframe ofFloat(float fraction) {
        return new FloatKeyframe(fraction, 0f);
    }

    public abstract Object getValue();

    public float getFraction() {
        return fraction;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public abstract Keyframe clone();

    public static class FloatKeyframe extends Keyframe {
        public float value;

        public FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.value = value;
        }

        public float getFloatValue() {
            return value;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public FloatKeyframe clone() {
            // The copy gets the same fraction and value, and it shares the same Interpolator
            // object instead of a copy of it.
            FloatKeyframe copy = new FloatKeyframe(fraction, value);
            copy.interpolator = interpolator;
            return copy;
        }
    }
}
