package seldador.util.property;

/**
 * Thrown by setProperty when the key's validator refuses the value.
 */
public class PropertyInvalidException extends Exception {

    public PropertyInvalidException(String message) {
        super(message);
    }

}
