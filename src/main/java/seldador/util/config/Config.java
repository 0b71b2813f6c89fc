/*
 * Contract for a store keyed by K that holds values and property definitions, read either with a
 * fixed fallback or with a function of the key.
 */
package seldador.util.config;

import java.util.Set;
import java.util.function.Function;

public interface Config<K> {

    void defineProperty(K key, PropertyDefinition definer);

    PropertyDefinition getPropertyDefinition(K key);


    void setValue(K key, Object value);

    Object getValue(K key, Object fallback);

    Object getValue(K key, Function<K, Object> fallback);

    <T> T getValue(K key, Class<T> clazz, T fallback);

    <T> T getValue(K key, Class<T> clazz, Function<K, T> fallback);



    Set<K> getKeys();
}
