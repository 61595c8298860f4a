/*
 * Holds an ordered list of animation keyframes, caching the first and last and taking the
 * interpolator from the last one. ofFloat spreads the given float values evenly over fractions 0
 * to 1 and wraps them in a FloatKeyframeSet. An evaluator can be set afterwards.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.TypeEvaluator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class holds a collection of Keyframe objects.
 */
public class KeyframeSet {
    public int count;

    public Keyframe mFirstKeyframe;
    public Keyframe mLastKeyframe;
    public TypeEvaluator evaluator;
    public ArrayList<Keyframe> keyframes;
    public Interpolator interpolator;

    /**
     * One value gives two keyframes: one without a value at 0 and the value at 1. With n values,
     * value i sits at i / (n - 1), so 3 values land at 0, 0.5 and 1. An empty array fails on
     * values[0].
     */
    public static KeyframeSet ofFloat(float... values) {
        int numKeyframes = values.length;
        Keyframe.FloatKeyframe keyframes[] =
                new Keyframe.FloatKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(0f);
            keyframes[1] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(1f, values[0]);
        } else {
            keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                keyframes[i] =
                        (Keyframe.FloatKeyframe) Keyframe.ofFloat((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new FloatKeyframeSet(keyframes);
    }

    public KeyframeSet(Keyframe... keyframes) {
        count = keyframes.length;
        this.keyframes = new ArrayList<Keyframe>();
        // The keyframes are copied into a new list, and an empty array makes get(0) throw
        // IndexOutOfBoundsException.
        this.keyframes.addAll(Arrays.asList(keyframes));
        mFirstKeyframe = this.keyframes.get(0);
        mLastKeyframe = this.keyframes.get(count - 1);
        // The set's interpolator is the one held by the last keyframe.
        interpolator = mLastKeyframe.getInterpolator();
    }

    public void setEvaluator(TypeEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public Object getValue(float fraction) {
        throw null;
    }

    public KeyframeSet clone() {
        throw null;
    }

    @Override
    public String toString() {
        // Builds a leading space followed by each keyframe value and two spaces.
        String returnVal = " ";
        for (int i = 0; i < count; ++i) {
            returnVal += keyframes.get(i).getValue() + "  ";
        }
        return returnVal;
    }

}
