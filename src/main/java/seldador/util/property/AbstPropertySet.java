/*
 * Implements a keyed property store over four maps that a subclass supplies. setProperty maps a
 * value, validates the mapped result, stores it and tells the listener of real changes, while
 * getProperty falls back on the key's default provider when nothing is stored. The listener starts
 * as a no-op, so it is called without null checks.
 */
package seldador.util.property;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Implements every PropertySet method but copy over the four maps that a subclass hands in.
 */
public abstract class AbstPropertySet<T> implements PropertySet<T> {

	/**
	 * The maps are kept as handed in; every lookup and update goes straight to them.
	 */
	protected final Map<T, Object> store;
	protected final Map<T, PropertyMapper> mapping;
	protected final Map<T, PropertyValidator> validators;
	protected final Map<T, PropertyDefaultProvider<T, ?>> providers;

	private PropertyListener<T> listener;

	protected AbstPropertySet(Map<T, Object> store, Map<T, PropertyMapper> mapping,
			Map<T, PropertyValidator> validators, Map<T, PropertyDefaultProvider<T, ?>> providers) {
		this.store = store;
		this.mapping = mapping;
		this.validators = validators;
		this.providers = providers;
		removeListener();
	}

	@Override
	public void setPropertyMapping(T key, PropertyMapper mapping) {
		this.mapping.put(key, mapping);
	}

	@Override
	public void setPropertyValidator(T key, PropertyValidator validator) {
		validators.put(key, validator);
	}

	@Override
	public void setPropertyProvider(T key, PropertyDefaultProvider<T, ?> provider) {
		providers.put(key, provider);
	}

	@Override
	public PropertyMapper getPropertyMapping(T key) {
		return mapping.get(key);
	}

	@Override
	public PropertyValidator getPropertyValidator(T key) {
		return validators.get(key);
	}

	@Override
	public PropertyDefaultProvider<T, ?> getPropertyProvider(T key) {
		return providers.get(key);
	}

	@Override
	public void setListener(PropertyListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public PropertyListener<T> getListener() {
		return listener;
	}

	@Override
	public void removeListener() {
		listener = (propertySet, key, oldValue, newValue) -> { };
	}

	@Override
	public boolean setProperty(T key, Object value) throws PropertyInvalidException {
		PropertyMapper mapper = mapping.get(key);
		if(mapper != null)
			value = mapper.map(value);
		PropertyValidator validator = validators.get(key);
		// The validator sees the mapped value: with a times-10 mapper and an under-100 validator,
		// setting 5 stores 50, but setting 50 maps to 500 and throws, leaving 50 stored.
		if(validator != null && !validator.isValid(value))
			throw new PropertyInvalidException("Invalid value for " + key + ": " + value);

		// containsKey tells an absent key from a stored null, so a first set to null still
		// notifies with old value null; an equal value is re-stored but returns false without
		// notifying.
		boolean wasSet = store.containsKey(key);
		Object old = store.put(key, value);
		if(wasSet && Objects.equals(old, value))
			return false;
		listener.propertyChanged(this, key, old, value);
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <U> U getProperty(T key) {
		if(store.containsKey(key))
			return (U) store.get(key);
		PropertyDefaultProvider<T, ?> provider = providers.get(key);
		// The provider gets a null original and its result is not stored, so it runs on every read
		// of an unset key.
		return provider == null ? null : (U) provider.provide(this, key, null);
	}

	@Override
	public boolean hasProperty(T key) {
		return store.containsKey(key) || providers.containsKey(key);
	}

	@Override
	public boolean isPropertySet(T key) {
		return store.containsKey(key);
	}

	@Override
	public boolean clearProperty(T key) {
		if(!store.containsKey(key))
			return false;
		// remove returns the old value, which the listener receives along with a null new value.
		listener.propertyChanged(this, key, store.remove(key), null);
		return true;
	}

	@Override
	public Set<T> getKeys() {
		return Collections.unmodifiableSet(store.keySet());
	}
}
