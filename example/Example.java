/*
 * Walks through the property and config APIs, printing each result. It builds a string-keyed
 * property set with a listener, a trimming mapper, a non-negative age validator and a chained
 * default provider. It then takes a values-only copy, fills an enum-keyed set, and reads from a
 * config chain that overrides one parent value and reads the rest from the parent.
 */
import java.util.EnumSet;

import seldador.util.config.BaseConfig;
import seldador.util.config.ChainConfig;
import seldador.util.property.*;
import seldador.util.property.provider.ChainedProvider;

public class Example {

    enum Color { RED, GREEN }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws PropertyInvalidException {
        PropertySet<String> set = new BasePropertySet<>();
        set.setListener((s, key, oldValue, newValue) -> System.out.println(key + ": " + oldValue + " -> " + newValue));
        set.setPropertyMapping("name", value -> value.toString().trim());
        set.setPropertyValidator("age", value -> (Integer) value >= 0);
        // The property set calls a provider with a null original when the key holds no value. base
        // ignores that and yields 40, which the chain hands to plusTwo as its original, so answer
        // reads 42.
        PropertyDefaultProvider<String, Object> base = (s, key, original) -> 40;
        PropertyDefaultProvider<String, Object> plusTwo = (s, key, original) -> (Integer) original + 2;
        set.setPropertyProvider("answer", new ChainedProvider<>(base, plusTwo));
        set.setProperty("name", "  Ada  ");
        set.setProperty("age", 36);
        try {
            // Refused before anything is stored, so age stays 36 and the listener is not called.
            set.setProperty("age", -1);
        } catch(PropertyInvalidException e) {
            System.out.println("refused: " + e.getMessage());
        }
        System.out.println("name=[" + set.getProperty("name") + "] answer=" + set.getProperty("answer"));
        PropertySet<String> copy = set.copy(EnumSet.of(CopyMode.VALUES));
        // Changes only the copy, so the original still reports 36.
        copy.setProperty("age", 37);
        System.out.println("copy age=" + copy.getProperty("age") + ", original age=" + set.getProperty("age"));

        EnumPropertySet<Color> colors = new EnumPropertySet<>(Color.class);
        colors.setProperty(Color.RED, "#f00");
        System.out.println("colors: " + colors.getKeys());

        BaseConfig<String> root = new BaseConfig<>();
        root.defineProperty("port", () -> System.out.println("port changed"));
        root.setValue("host", "localhost");
        root.setValue("port", 8080);
        ChainConfig<String> chain = new ChainConfig<>(root);
        chain.setValue("port", 9090);
        System.out.println("chain host=" + chain.getValue("host", String.class, "?") + " port=" + chain.getValue("port", 0)
                + " user=" + chain.getValue("user", "nobody") + " keys=" + chain.getKeys());
    }
}
