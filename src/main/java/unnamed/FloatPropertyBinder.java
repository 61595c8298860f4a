/*
 * Property base fixed to Float values under a given name; set unboxes the Float and passes a
 * primitive to the subclass's setValue.
 */
package unnamed;

import com.nineoldandroids.util.Property;

public abstract class FloatPropertyBinder<T> extends Property<T, Float> {

    public FloatPropertyBinder(String name) {
        super(Float.class, name);
    }

    @Override
    public final void set(T target, Float value) {
        this.setValue(target, value.floatValue());
    }

    public abstract void setValue(T target, float value);
}
