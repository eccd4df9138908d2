/*
 * Mutable pair of a message string and an enabled flag, with no behaviour.
 */
package app.state;

public final class FlagState {

    public String message;
    public boolean enabled;

}
