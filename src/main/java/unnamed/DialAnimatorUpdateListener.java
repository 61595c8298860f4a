/*
 * Animation update callback that maps an animated integer onto an OvalDialView's angle. The value
 * is placed between two neighbouring level values, and the fraction covered between them picks a
 * point inside one dial item's slice of 360 degrees. The view's current value is then updated, the
 * level listener told and the view redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cz.library.widget.OvalDialView;

public class DialAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int targetValue;
   public final OvalDialView view;

   public DialAnimatorUpdateListener(OvalDialView dialView, int targetValue) {
      this.view = dialView;
      this.targetValue = targetValue;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      Integer value = Integer.valueOf(animator.getAnimatedValue().toString());
      int index = OvalDialView.indexOfLevel(this.view, value.intValue()) - 1;
      // Ensures index + 1 is a valid level; values past the last level change nothing.
      if(index < OvalDialView.getLevelValues(this.view).length - 1) {
         // Example: 4 dial items give step 90; levels {0, 100, 300}, value 200 and an indexOfLevel
         // result of 2 give index 1, start 100, range 200, fraction 0.5 and angle 90 + 45 = 135.
         int step = 360 / OvalDialView.getDialItemCount(this.view);
         int start = OvalDialView.getLevelValues(this.view)[index];
         int range = OvalDialView.getLevelValues(this.view)[index + 1] - start;
         float fraction = (float)(value.intValue() - start) * 1.0F / (float)range;
         OvalDialView.setCurrentAngle(this.view, index * step + step * fraction);
         OvalDialView.setCurrentLevelValue(this.view, value.intValue());
         if(OvalDialView.getLevelValueListener(this.view) != null) {
            OvalDialView.getLevelValueListener(this.view).onLevelValueChange(start, value, this.targetValue, index, fraction);
         }

         this.view.invalidate();
      }

   }
}
