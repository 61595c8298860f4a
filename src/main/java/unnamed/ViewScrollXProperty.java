/*
 * Exposes a view's horizontal scroll offset as an integer property that animations can drive. Both
 * reading and writing go through an AnimatorProxy wrapped round the given view.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class ViewScrollXProperty extends IntegerPropertyBinder<View> {
    public ViewScrollXProperty(String description) {
        super(description);
    }

    @Override
    public final Integer get(View view) {
        // Autoboxes the int read through AnimatorProxy for this view.
        return AnimatorProxy.wrap(view).getScrollX();
    }

    @Override
    public final void setValue(View view, int value) {
        AnimatorProxy.wrap(view).setScrollX(value);
    }
}
