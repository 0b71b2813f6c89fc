package seldador.util.property;

/**
 * Supplies a key's value while the key holds none.
 */
public interface PropertyDefaultProvider<K, O> {

    O provide(PropertySet<K> propertySet, K key, Object original);

}
