package seldador.util.property;

import java.util.EnumSet;
import java.util.Set;

/**
 * A keyed property store in which each key may carry its own mapper, validator and default
 * provider. Because getProperty picks U from the caller's target type, a wrong type fails with
 * ClassCastException where the result is assigned.
 */
public interface PropertySet<T> {

    /**
     * Creates a copy of this property set, configured as defined by the flags set in {@code mode}
     * <br/>
     * Due to the many possible configurations the interface can't guarantee that participating objects (such as Mappers, Validators) are immutable.
     * @param mode the modes to apply. Must not be {@code null} or contain null
     * @return a copied version of this set
     * @throws NullPointerException if {@code mode} is null
     */
    PropertySet<T> copy(EnumSet<CopyMode> mode);


    void setPropertyMapping(T key, PropertyMapper mapping);

    void setPropertyValidator(T key, PropertyValidator validator);

    void setPropertyProvider(T key, PropertyDefaultProvider<T, ?> provider);

    PropertyMapper getPropertyMapping(T key);

    PropertyValidator getPropertyValidator(T key);

    PropertyDefaultProvider<T, ?> getPropertyProvider(T key);

    void setListener(PropertyListener<T> listener);

    PropertyListener<T> getListener();

    /**
     * Removing the listener simply sets it to a dummy that does nothing
     */
    void removeListener();


    /**
     * May throw PropertyInvalidException. The boolean result is separate from that failure path.
     */
    boolean setProperty(T key, Object value) throws PropertyInvalidException;

    <U> U getProperty(T key);

    /**
     * Two separate queries: hasProperty and isPropertySet.
     */
    boolean hasProperty(T key);

    boolean isPropertySet(T key);

    boolean clearProperty(T key);

    Set<T> getKeys();

}
