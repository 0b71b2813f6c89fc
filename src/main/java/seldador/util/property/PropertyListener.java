package seldador.util.property;

/**
 * Told of each change of a property; the new value is null when the property was cleared.
 */
public interface PropertyListener<T> {

    void propertyChanged(PropertySet<T> propertySet, T key, Object oldValue, Object newValue);

}
