/*
 * Exercises both property set classes: storing, reading and clearing, the mapper-then-validator
 * order, chained providers, which changes reach the listener, and which maps copy takes for each
 * CopyMode. checkCopy runs the same copy checks against a string-keyed set and an enum-keyed set.
 */
package seldador.util.property;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import seldador.util.property.provider.ChainedProvider;

class PropertySetTest {

	enum Key { A, B }

	@Test
	void baseSetStoresReadsAndClears() throws PropertyInvalidException {
		PropertySet<String> set = new BasePropertySet<>();
		assertTrue(set.setProperty("a", 1));
		// Setting an equal value reports no change.
		assertFalse(set.setProperty("a", 1));
		set.setPropertyProvider("b", (s, key, original) -> 2);
		assertEquals(1, (int) set.getProperty("a"));
		assertTrue(set.hasProperty("b"));
		assertFalse(set.isPropertySet("b"));
		// b has only a provider, so it counts for hasProperty but is not among the keys.
		assertEquals(Set.of("a"), set.getKeys());
		assertTrue(set.clearProperty("a"));
		assertFalse(set.clearProperty("a"));
		// With the value cleared and no provider for a, the read is null.
		assertNull(set.getProperty("a"));
		assertFalse(set.hasProperty("a"));
	}

	@Test
	void enumSetStoresReadsAndClears() throws PropertyInvalidException {
		PropertySet<Key> set = new EnumPropertySet<>(Key.class);
		set.setProperty(Key.B, "b");
		assertEquals("b", set.getProperty(Key.B));
		assertEquals(Set.of(Key.B), set.getKeys());
		assertFalse(set.hasProperty(Key.A));
		assertTrue(set.clearProperty(Key.B));
		assertTrue(set.getKeys().isEmpty());
	}

	@Test
	void mapperConvertsAndValidatorRefusesKeepingOldValue() throws PropertyInvalidException {
		PropertySet<String> set = new BasePropertySet<>();
		set.setPropertyMapping("n", value -> (Integer) value * 10);
		set.setPropertyValidator("n", value -> (Integer) value < 100);
		set.setProperty("n", 5);
		// Installed after the first set, so only the refused set could reach it.
		set.setListener((s, key, oldValue, newValue) -> fail("told of a refused value"));
		assertThrows(PropertyInvalidException.class, () -> set.setProperty("n", 50));
		// 5 was mapped to 50 and stored; the refused 50, mapped to 500, left it in place.
		assertEquals(50, (int) set.getProperty("n"));
	}

	@Test
	void chainedProviderAppliesProvidersInOrder() {
		PropertySet<String> set = new BasePropertySet<>();
		PropertyDefaultProvider<String, Object> first = (s, key, original) -> original + key;
		PropertyDefaultProvider<String, Object> second = (s, key, original) -> original + "!";
		set.setPropertyProvider("k", new ChainedProvider<>(first, second));
		// first gets a null original and returns "null" + "k"; second appends "!" to that.
		assertEquals("nullk!", set.getProperty("k"));
		assertThrows(IllegalArgumentException.class, () -> new ChainedProvider<String, Object>((PropertyDefaultProvider<String, Object>[]) null));
		// A null or empty provider array is rejected at construction.
		assertThrows(IllegalArgumentException.class, () -> new ChainedProvider<String, Object>());
	}

	@Test
	void listenerToldOfEachChangeOnly() throws PropertyInvalidException {
		PropertySet<String> set = new BasePropertySet<>();
		List<String> told = new ArrayList<>();
		set.setListener((s, key, oldValue, newValue) -> told.add(key + ":" + oldValue + ">" + newValue));
		set.setProperty("a", 1);
		set.setProperty("a", 1);
		set.setProperty("a", 2);
		set.clearProperty("a");
		set.clearProperty("a");
		set.removeListener();
		set.setProperty("a", 3);
		// The repeated set, the second clear and the set after removeListener produced no entries.
		assertEquals(List.of("a:null>1", "a:1>2", "a:2>null"), told);
	}

	@Test
	void copySelectsMapsOnBothClasses() throws PropertyInvalidException {
		checkCopy(new BasePropertySet<>(), "a", "b");
		checkCopy(new EnumPropertySet<>(Key.class), Key.A, Key.B);
	}

	private static <K> void checkCopy(PropertySet<K> set, K key, K other) throws PropertyInvalidException {
		PropertyMapper mapper = value -> value;
		PropertyValidator validator = value -> true;
		PropertyDefaultProvider<K, Object> provider = (s, k, original) -> "default";
		set.setProperty(key, "value");
		set.setPropertyMapping(key, mapper);
		set.setPropertyValidator(key, validator);
		set.setPropertyProvider(key, provider);
		// Any set made on a copy would fail here if the copy shared this listener.
		set.setListener((s, k, oldValue, newValue) -> fail("a copy shares the listener"));

		PropertySet<K> values = set.copy(EnumSet.of(CopyMode.VALUES));
		assertEquals("value", values.getProperty(key));
		values.setProperty(other, "copy only");
		// The copy's store is separate from the original's.
		assertFalse(set.isPropertySet(other));

		PropertySet<K> mappers = set.copy(EnumSet.of(CopyMode.MAPPER));
		assertSame(mapper, mappers.getPropertyMapping(key));
		// A MAPPER copy carries only mappers: no values and no validators.
		assertFalse(mappers.isPropertySet(key));
		assertNull(mappers.getPropertyValidator(key));
		assertSame(validator, set.copy(EnumSet.of(CopyMode.VALIDATOR)).getPropertyValidator(key));
		assertSame(provider, set.copy(EnumSet.of(CopyMode.PROVIDER)).getPropertyProvider(key));

		PropertySet<K> all = set.copy(CopyMode.ALL);
		assertEquals("value", all.getProperty(key));
		assertSame(provider, all.getPropertyProvider(key));
		set.setPropertyMapping(other, mapper);
		// A mapping added to the original after copying does not appear in the copy.
		assertNull(all.getPropertyMapping(other));

		PropertySet<K> empty = set.copy(EnumSet.noneOf(CopyMode.class));
		assertTrue(empty.getKeys().isEmpty());
		// With no modes, nothing is copied, not even the provider that would make the key present.
		assertFalse(empty.hasProperty(key));
		// A null mode set throws NullPointerException rather than counting as empty.
		assertThrows(NullPointerException.class, () -> set.copy(null));
	}
}
