/*
 * Mutable holder of one value text; no behaviour.
 */
package app.elvotec;

public final class ElvoTecValue {

    public String text;

}
