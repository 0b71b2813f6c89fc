package seldador.util.config;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * A config over a parent: writes go to its own values, and reads fall back on the parent for what
 * it doesn't hold.
 */
public class ChainConfig<K> implements Config<K> {

    private final Config<K> parent;
    private final Config<K> self;

    public ChainConfig(Config<K> parent) {
        this.parent = parent;

        this.self = new BaseConfig<>();
    }



    @Override
    public void defineProperty(K key, PropertyDefinition definer) {
        self.defineProperty(key, definer);
    }

    @Override
    public PropertyDefinition getPropertyDefinition(K key) {
        PropertyDefinition definition = self.getPropertyDefinition(key);
        return definition != null ? definition : parent.getPropertyDefinition(key);
    }

    @Override
    public void setValue(K key, Object value) {
        self.setValue(key, value);
    }

    /**
     * Each getValue form asks the parent, with the caller's fallback, for a key that self doesn't hold.
     */
    @Override
    public Object getValue(K key, Object fallback) {
        return self.getValue(key, k -> parent.getValue(k, fallback));
    }

    @Override
    public Object getValue(K key, Function<K, Object> fallback) {
        return self.getValue(key, k -> parent.getValue(k, fallback));
    }

    @Override
    public <T> T getValue(K key, Class<T> clazz, T fallback) {
        return self.getValue(key, clazz, (Function<K, T>) k -> parent.getValue(k, clazz, fallback));
    }

    @Override
    public <T> T getValue(K key, Class<T> clazz, Function<K, T> fallback) {
        return self.getValue(key, clazz, (Function<K, T>) k -> parent.getValue(k, clazz, fallback));
    }

    @Override
    public Set<K> getKeys() {
        Set<K> keys = new HashSet<>(parent.getKeys());
        keys.addAll(self.getKeys());
        return keys;
    }
}
