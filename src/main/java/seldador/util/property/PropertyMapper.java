package seldador.util.property;

/**
 * Converts a value handed to setProperty into the value that is stored.
 */
public interface PropertyMapper {

    Object map(Object value);

}
