package unnamed;

import android.view.View;

public final class ViewIdProvider extends IntegerPropertyBinder<View> {
    public ViewIdProvider(String description) {
        super(description);
    }

    @Override
    public final Integer getValue(View params) {
        // Autoboxes the int read through PropertyAccessor for this view.
        return PropertyAccessor.from(params).getIntValue();
    }
}
