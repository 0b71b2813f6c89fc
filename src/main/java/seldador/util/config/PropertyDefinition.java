/*
 * Contract for a property definition that applies its changes on request.
 */
package seldador.util.config;

public interface PropertyDefinition {

    void applyChanges();

}
