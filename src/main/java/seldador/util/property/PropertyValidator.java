package seldador.util.property;

/**
 * Says whether a (mapped) value may be stored.
 */
public interface PropertyValidator {

    boolean isValid(Object value);

}
