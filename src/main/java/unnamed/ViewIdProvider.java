package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class ViewIdProvider extends IntegerPropertyBinder<View> {
    public ViewIdProvider(String description) {
        super(description);
    }

    @Override
    public final Integer get(View params) {
        // Autoboxes the int read through AnimatorProxy for this view.
        return AnimatorProxy.wrap(params).getScrollX();
    }

    @Override
    public final void setValue(View params, int value) {
        AnimatorProxy.wrap(params).setScrollX(value);
    }
}
