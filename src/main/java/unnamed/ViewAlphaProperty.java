package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Alpha property for Views. Reads and writes both go through AnimatorProxy.wrap.
 */
public final class ViewAlphaProperty extends FloatPropertyBinder<View> {
    public ViewAlphaProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(View object, float value) {
        AnimatorProxy.wrap(object).setAlpha(value);
    }

    @Override
    public Float get(View object) {
        return AnimatorProxy.wrap(object).getAlpha();
    }
}
