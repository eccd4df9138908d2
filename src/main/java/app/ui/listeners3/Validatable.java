/*
 * Contract for asking an object whether it is valid.
 */
package app.ui.listeners3;

public interface Validatable {

    boolean isValid();

}
