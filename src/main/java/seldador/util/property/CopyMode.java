/*
 * Flags choosing which maps a copy keeps; ALL selects every flag.
 */
package seldador.util.property;

import java.util.EnumSet;

public enum CopyMode {
    VALUES, MAPPER, VALIDATOR, PROVIDER;

    public static final EnumSet<CopyMode> ALL = EnumSet.allOf(CopyMode.class);

}
