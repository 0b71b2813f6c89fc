/*
 * Property set for enum keys, whose four per-key maps are EnumMaps over keyClass passed to
 * AbstPropertySet. copy works like BasePropertySet's: an empty mode gives a blank set, and
 * otherwise each CopyMode flag decides whether a map is copied or started empty.
 */
package seldador.util.property;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;

public final class EnumPropertySet<T extends Enum<T>> extends AbstPropertySet<T> {

	/**
	 * Kept because an empty EnumMap needs the enum class, which copy uses for blank sets and for
	 * maps that are not selected.
	 */
	private final Class<T> keyClass;

	public EnumPropertySet(Class<T> keyClass) {
		// EnumMap orders keys by the enum's declaration order and rejects null keys.
		super(new EnumMap<>(keyClass), new EnumMap<>(keyClass), new EnumMap<>(keyClass), new EnumMap<>(keyClass));

		this.keyClass = keyClass;
	}

	private EnumPropertySet(Class<T> keyClass, Map<T, Object> store, Map<T, PropertyMapper> mapping,
			Map<T, PropertyValidator> validators, Map<T, PropertyDefaultProvider<T, ?>> providers) {
		super(store, mapping, validators, providers);
		this.keyClass = keyClass;
	}



	@Override
	public EnumPropertySet<T> copy(EnumSet<CopyMode> mode) {
		Objects.requireNonNull(mode);
		if(mode.isEmpty())
			return new EnumPropertySet<>(keyClass);

		// EnumMap's copy constructor accepts another EnumMap even when it is empty. Maps left out
		// are rebuilt empty from keyClass, so the copy still has the same key type.
		Map<T, Object> store             = mode.contains(CopyMode.VALUES)    ? new EnumMap<>(this.store)     : new EnumMap<>(keyClass);
		Map<T, PropertyMapper> mapping   = mode.contains(CopyMode.MAPPER)    ? new EnumMap<>(this.mapping)   : new EnumMap<>(keyClass);
		Map<T, PropertyValidator> validators = mode.contains(CopyMode.VALIDATOR) ? new EnumMap<>(this.validators) : new EnumMap<>(keyClass);
		Map<T, PropertyDefaultProvider<T, ?>> providers = mode.contains(CopyMode.PROVIDER)  ? new EnumMap<>(this.providers)  : new EnumMap<>(keyClass);

		// keyClass is passed on so that copies of copies keep the same key type.
		return new EnumPropertySet<>(keyClass, store, mapping, validators, providers);
	}
}
