package seldador.util.config;

import java.util.Set;
import java.util.function.Function;

/**
 * Every method forwards straight to self with the same arguments, and none of them reads parent.
 */
public class ChainConfig<K> implements Config<K> {

    private final Config<K> parent;
    private final Config<K> self;

    public ChainConfig(Config<K> parent) {
        this.parent = parent;

        this.self = null;
    }



    @Override
    public void defineProperty(K key, PropertyDefinition definer) {
        self.defineProperty(key, definer);
    }

    @Override
    public PropertyDefinition getPropertyDefinition(K key) {
        return self.getPropertyDefinition(key);
    }

    @Override
    public void setValue(K key, Object value) {
        self.setValue(key, value);
    }

    /**
     * Both fallback forms pass through to self unchanged.
     */
    @Override
    public Object getValue(K key, Object fallback) {
        return self.getValue(key, fallback);
    }

    @Override
    public Object getValue(K key, Function<K, Object> fallback) {
        return self.getValue(key, fallback);
    }

    @Override
    public <T> T getValue(K key, Class<T> clazz, T fallback) {
        return self.getValue(key, clazz, fallback);
    }

    @Override
    public <T> T getValue(K key, Class<T> clazz, Function<K, T> fallback) {
        return self.getValue(key, clazz, fallback);
    }

    @Override
    public Set<K> getKeys() {
        return self.getKeys();
    }
}
