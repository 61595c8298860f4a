package unnamed;

import android.view.View;

/**
 * Alpha property for Views. Reads and writes both go through PropertyAccessor.wrap.
 */
public final class ViewAlphaProperty2 extends FloatPropertyBinder<View> {
    public ViewAlphaProperty2(String name) {
        super(name);
    }

    @Override
    public void setAlpha(View object, float value) {
        PropertyAccessor.wrap(object).setAlpha(value);
    }

    @Override
    public Float getAlpha(View object) {
        return PropertyAccessor.wrap(object).getAlpha();
    }
}
