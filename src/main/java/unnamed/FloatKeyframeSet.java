/*
 * Produces the float value of an animated property for an animation fraction from the ordered
 * float keyframes held by the inherited KeyframeSet. interpolate takes one of four paths: a cached
 * fast path for exactly two keyframes, extrapolation from the first pair below fraction 0,
 * extrapolation from the last pair at or above 1, and otherwise a scan for the surrounding pair.
 * Each path applies an interpolator, then either a linear blend or the inherited evaluator.
 * getValue boxes the result, and clone builds an independent set from copied keyframes.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class FloatKeyframeSet extends KeyframeSet {
   public float deltaValue;
   public float startValue;
   public float endValue;
   /**
    * Set false after the two-keyframe path first reads its end values, so later changes to those
    * keyframes are not seen by this instance.
    */
   public boolean firstRun = true;

   public FloatKeyframeSet(Keyframe.FloatKeyframe... keyframes) {
      super(keyframes);
   }

   @Override
   public Object getValue(float fraction) {
      return Float.valueOf(this.interpolate(fraction));
   }

   public float interpolate(float fraction) {
      // Two-keyframe case: the set-wide interpolator reshapes the fraction and the cached delta
      // gives a straight blend, e.g. values 10 and 40 at fraction 0.25 yield 10 + 0.25 * 30 =
      // 17.5.
      if(this.count == 2) {
         if(this.firstRun) {
            this.firstRun = false;
            this.startValue = ((Keyframe.FloatKeyframe)this.keyframes.get(0)).getFloatValue();
            this.endValue = ((Keyframe.FloatKeyframe)this.keyframes.get(1)).getFloatValue();
            this.deltaValue = this.endValue - this.startValue;
         }

         if(this.interpolator != null) {
            fraction = this.interpolator.getInterpolation(fraction);
         }

         if(this.evaluator == null) {
            fraction = this.startValue + fraction * this.deltaValue;
         } else {
            fraction = ((Number)this.evaluator.evaluate(fraction, Float.valueOf(this.startValue), Float.valueOf(this.endValue))).floatValue();
         }

         return fraction;
      } else if(fraction <= 0.0F) {
         Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe)this.keyframes.get(0);
         Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe)this.keyframes.get(1);
         float prevValue = prevKeyframe.getFloatValue();
         float nextValue = nextKeyframe.getFloatValue();
         float prevFraction = prevKeyframe.getFraction();
         float nextFraction = nextKeyframe.getFraction();
         // The next keyframe's interpolator is applied to the raw fraction before it is rescaled
         // to the pair's interval.
         Interpolator keyframeInterpolator = nextKeyframe.getInterpolator();
         float intervalFraction = fraction;
         if(keyframeInterpolator != null) {
            intervalFraction = keyframeInterpolator.getInterpolation(fraction);
         }

         intervalFraction = (intervalFraction - prevFraction) / (nextFraction - prevFraction);
         if(this.evaluator == null) {
            fraction = prevValue + (nextValue - prevValue) * intervalFraction;
         } else {
            fraction = ((Number)this.evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
         }

         return fraction;
      } else if(fraction >= 1.0F) {
         Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe)this.keyframes.get(this.count - 2);
         Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe)this.keyframes.get(this.count - 1);
         float prevValue = prevKeyframe.getFloatValue();
         float nextValue = nextKeyframe.getFloatValue();
         float prevFraction = prevKeyframe.getFraction();
         float nextFraction = nextKeyframe.getFraction();
         Interpolator keyframeInterpolator = nextKeyframe.getInterpolator();
         float intervalFraction = fraction;
         if(keyframeInterpolator != null) {
            intervalFraction = keyframeInterpolator.getInterpolation(fraction);
         }

         intervalFraction = (intervalFraction - prevFraction) / (nextFraction - prevFraction);
         if(this.evaluator == null) {
            fraction = prevValue + (nextValue - prevValue) * intervalFraction;
         } else {
            fraction = ((Number)this.evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
         }

         return fraction;
      } else {
         Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe)this.keyframes.get(0);

         Keyframe.FloatKeyframe nextKeyframe;
         // Finds the first keyframe whose fraction exceeds the input; with keyframes at 0, 0.5 and
         // 1 holding 10, 20 and 40, fraction 0.75 selects the last pair, interval (0.75 - 0.5) /
         // 0.5 = 0.5 and value 20 + 0.5 * 20 = 30.
         for(int index = 1; index < this.count; ++index) {
            nextKeyframe = (Keyframe.FloatKeyframe)this.keyframes.get(index);
            if(fraction < nextKeyframe.getFraction()) {
               Interpolator keyframeInterpolator = nextKeyframe.getInterpolator();
               float intervalFraction = fraction;
               if(keyframeInterpolator != null) {
                  intervalFraction = keyframeInterpolator.getInterpolation(fraction);
               }

               intervalFraction = (intervalFraction - prevKeyframe.getFraction()) / (nextKeyframe.getFraction() - prevKeyframe.getFraction());
               float prevValue = prevKeyframe.getFloatValue();
               float nextValue = nextKeyframe.getFloatValue();
               if(this.evaluator == null) {
                  fraction = prevValue + intervalFraction * (nextValue - prevValue);
               } else {
                  fraction = ((Number)this.evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
               }

               return fraction;
            }

            prevKeyframe = nextKeyframe;
         }

         // Reached when no keyframe fraction exceeds the input, so the last keyframe's value is
         // held.
         return ((Number)((Keyframe)this.keyframes.get(this.count - 1)).getValue()).floatValue();
      }
   }

   @Override
   public FloatKeyframeSet clone() {
      ArrayList<Keyframe> keyframeList = this.keyframes;
      int size = keyframeList.size();
      Keyframe.FloatKeyframe[] copies = new Keyframe.FloatKeyframe[size];

      for(int index = 0; index < size; ++index) {
         copies[index] = (Keyframe.FloatKeyframe)keyframeList.get(index).clone();
      }

      // The new set starts with firstRun true, so on first use it reads end values from its own
      // copied keyframes.
      return new FloatKeyframeSet(copies);
   }
}
