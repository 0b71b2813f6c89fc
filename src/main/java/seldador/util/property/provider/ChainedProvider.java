package seldador.util.property.provider;

import seldador.util.property.PropertyDefaultProvider;
import seldador.util.property.PropertySet;

public class ChainedProvider<K, O> implements PropertyDefaultProvider<K, O> {

    private final PropertyDefaultProvider<K, O>[] chain;

    /**
     * Creates a provider chaining providers together
     * <br/>
     * The providers are applied in order, each one receiving the result of the previous one.
     *
     * @param chain the chain of providers to apply - at least one has to be supplied
     * @throws IllegalArgumentException if 'chain' is {@code null} or empty
     */
    public ChainedProvider(PropertyDefaultProvider<K, O>... chain) {
        if(chain == null)
            throw new IllegalArgumentException("'chain' must not be null");
        if(chain.length == 0)
            throw new IllegalArgumentException("At least one provider needs to be supplied");
        // The array is kept as passed, so later changes to the caller's array change this chain.
        this.chain = chain;
    }


    @Override
    public O provide(PropertySet<K> propertySet, K key, Object original) {
        // The first provider receives the caller's original, and each later one receives its
        // predecessor's result.
        for(var provider : chain) {
            original = provider.provide(propertySet, key, original);
        }
        // chain is never empty, so this is always the last provider's result.
        return (O) original;
    }
}
