/*
 * Gives access to a string tag.
 */
package app.ui.listeners3;

public interface Tagged {

    String getTag();

}
