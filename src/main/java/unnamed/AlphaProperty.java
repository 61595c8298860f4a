package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * A FloatPropertyBinder implementation for the <code>alpha</code> property.
 */
public final class AlphaProperty extends FloatPropertyBinder<View> {

  /**
   * Property initializer.
   *
   * @param elementName The name of the property.
   */
  public AlphaProperty(String elementName) {
    super(elementName);
  }

  @Override
  public void setValue(View target, float value) {
    AnimatorProxy.wrap(target).setAlpha(value);
  }

  @Override
  public Float get(View animator) {
    return AnimatorProxy.wrap(animator).getAlpha();
  }
}
