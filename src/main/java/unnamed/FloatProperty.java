package unnamed;

import android.util.Property;

/**
 * A Property wrapper around the <code>float</code> functionality handled by the
 * {@link #setValue(Object, float)} methods.
 *
 * @param <T> The class that the property is intended to be used with.
 */
public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String name) {
        // Float.class is the value type that Property reports for every subclass.
        super(Float.class, name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} for <code>float</code> values.
     */
    public abstract void setValue(T object, float value);

    @Override
    final public void set(T object, Float value) {
        setValue(object, value);
    }
}
