package unnamed;

import android.view.View;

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
  public void setAlpha(View target, float value) {
    ViewProxy.forView(target).setAlpha(value);
  }

  @Override
  public Float getAlpha(View animator) {
    return ViewProxy.forView(animator).getAlpha();
  }
}
