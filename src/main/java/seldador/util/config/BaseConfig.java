/*
 * Holds config values and per-key change hooks in two hash maps. setValue stores a value and then
 * runs the key's hook, and every getValue overload returns the held value or else what the
 * fallback gives for that key.
 */
package seldador.util.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * A Config that keeps its values and property definitions in maps.
 */
public class BaseConfig<K> implements Config<K> {

    private final Map<K, Object> values = new HashMap<>();
    private final Map<K, PropertyDefinition> definitions = new HashMap<>();

    @Override
    public void defineProperty(K key, PropertyDefinition definer) {
        definitions.put(key, definer);
    }

    @Override
    public PropertyDefinition getPropertyDefinition(K key) {
        return definitions.get(key);
    }

    /**
     * Stores the value, then runs the key's definition hook, if it has one.
     */
    @Override
    public void setValue(K key, Object value) {
        // Stored first, so a hook that reads the config finds the new value; the hook runs on
        // every set, even one that repeats the old value.
        values.put(key, value);
        PropertyDefinition definition = definitions.get(key);
        if(definition != null)
            definition.applyChanges();
    }

    @Override
    public Object getValue(K key, Object fallback) {
        return getValue(key, k -> fallback);
    }

    @Override
    public Object getValue(K key, Function<K, Object> fallback) {
        // containsKey rather than a null check, so a stored null is returned instead of the
        // fallback.
        return values.containsKey(key) ? values.get(key) : fallback.apply(key);
    }

    @Override
    public <T> T getValue(K key, Class<T> clazz, T fallback) {
        return getValue(key, clazz, (Function<K, T>) k -> fallback);
    }

    @Override
    public <T> T getValue(K key, Class<T> clazz, Function<K, T> fallback) {
        // Only the held value is cast; a held value of another type throws ClassCastException, as
        // when an Integer port is read as String.
        return values.containsKey(key) ? clazz.cast(values.get(key)) : fallback.apply(key);
    }

    @Override
    public Set<K> getKeys() {
        return Collections.unmodifiableSet(values.keySet());
    }
}
