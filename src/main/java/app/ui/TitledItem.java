/*
 * Lets an item report one string via getCreditApiName().
 */
package app.ui;

public interface TitledItem {
    String getCreditApiName();
}
