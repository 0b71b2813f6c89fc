/*
 * Checks that BaseConfig calls its hooks and reads through fallbacks. Also checks that ChainConfig
 * keeps its own values and definitions, falls back on its parent for values, definitions and keys,
 * and leaves the parent untouched.
 */
package seldador.util.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class ConfigTest {

    /**
     * Fails the test if consulted, proving that a held key never reaches its fallback.
     */
    private final Function<String, Object> unused = key -> fail("fallback called for a held key");

    @Test
    void baseConfigRunsHookAndReadsBackThroughFallbacks() {
        Config<String> config = new BaseConfig<>();
        // A one-element array lets the lambda count hook runs.
        int[] applied = {0};
        PropertyDefinition definition = () -> applied[0]++;
        config.defineProperty("port", definition);
        config.setValue("port", 80);
        config.setValue("port", 8080);
        config.setValue("host", "h");
        // Two sets of port ran the hook twice; host has no definition, so setting it ran nothing.
        assertEquals(2, applied[0]);
        assertSame(definition, config.getPropertyDefinition("port"));
        assertNull(config.getPropertyDefinition("host"));

        assertEquals(8080, config.getValue("port", (Object) 1));
        assertEquals(8080, config.getValue("port", unused));
        assertEquals("h", config.getValue("host", String.class, "x"));
        assertEquals("none", config.getValue("user", (Object) "none"));
        assertEquals("user?", config.getValue("user", key -> key + "?"));
        assertEquals("x", config.getValue("user", String.class, "x"));
        assertEquals(Set.of("port", "host"), config.getKeys());
        // The held Integer is cast to String even though a fallback is given, so the read throws.
        assertThrows(ClassCastException.class, () -> config.getValue("port", String.class, "x"));
    }

    @Test
    void chainConfigOverridesAndFallsBackOnParent() {
        Config<String> parent = new BaseConfig<>();
        PropertyDefinition parentDefinition = () -> { };
        PropertyDefinition ownDefinition = () -> { };
        parent.defineProperty("host", parentDefinition);
        parent.setValue("host", "parent");
        parent.setValue("port", 80);
        Config<String> chain = new ChainConfig<>(parent);
        chain.defineProperty("user", ownDefinition);
        chain.setValue("port", 9090);

        assertEquals(9090, chain.getValue("port", unused));
        // Setting port on the chain left the parent's 80 in place.
        assertEquals(80, parent.getValue("port", (Object) 0));
        assertEquals("parent", chain.getValue("host", (Object) "x"));
        assertEquals("parent", chain.getValue("host", String.class, (Function<String, String>) key -> "x"));
        // user is held by neither config, so the fallback answers even though the chain defines
        // it.
        assertEquals("user?", chain.getValue("user", key -> key + "?"));
        assertEquals("x", chain.getValue("user", String.class, "x"));
        assertSame(ownDefinition, chain.getPropertyDefinition("user"));
        assertSame(parentDefinition, chain.getPropertyDefinition("host"));
        assertEquals(Set.of("host", "port"), chain.getKeys());
    }
}
