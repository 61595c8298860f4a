package unnamed;

import com.nineoldandroids.util.Property;

/**
 * Property base fixed to Integer values, registered under the given name; set unboxes the
 * Integer so subclasses receive a primitive.
 */
public abstract class IntegerPropertyBinder<T> extends Property<T, Integer> {

    public IntegerPropertyBinder(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T target, Integer value) {
        this.setValue(target, value.intValue());
    }

    public abstract void setValue(T target, int value);
}
