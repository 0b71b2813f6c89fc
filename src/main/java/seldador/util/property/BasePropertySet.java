/*
 * Property set backed by four HashMaps, one each for values, mappers, validators and default
 * providers, all handed to AbstPropertySet. copy builds a new set whose maps are chosen by
 * CopyMode flags.
 */
package seldador.util.property;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BasePropertySet<T> extends AbstPropertySet<T> {

	public BasePropertySet() {
		super(new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>());
	}

	private BasePropertySet(Map<T, Object> store, Map<T, PropertyMapper> mapping,
			Map<T, PropertyValidator> validators, Map<T, PropertyDefaultProvider<T, ?>> providers) {
		super(store, mapping, validators, providers);
	}



	@Override
	public BasePropertySet<T> copy(EnumSet<CopyMode> mode) {
		Objects.requireNonNull(mode);
		// An empty mode gives a fresh, empty set, the same as the public constructor.
		if(mode.isEmpty())
			return new BasePropertySet<>();

		// Each selected map is copied into a new HashMap, so adding or removing keys in the copy
		// leaves this set's maps unchanged, while the entries themselves are shared. Maps that are
		// not selected start empty.
		Map<T, Object> store = mode.contains(CopyMode.VALUES)       ? new HashMap<>(this.store) : new HashMap<>();
		Map<T, PropertyMapper> mapping = mode.contains(CopyMode.MAPPER)        ? new HashMap<>(this.mapping) : new HashMap<>();
		Map<T, PropertyValidator> validators = mode.contains(CopyMode.VALIDATOR) ? new HashMap<>(this.validators) : new HashMap<>();
		Map<T, PropertyDefaultProvider<T, ?>> providers = mode.contains(CopyMode.PROVIDER)  ? new HashMap<>(this.providers) : new HashMap<>();

		return new BasePropertySet<>(store, mapping, validators, providers);
	}
}
