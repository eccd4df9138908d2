/*
 * Mutable holder of one label text; no behaviour.
 */
package app.elvotec;

public final class ElvoTecLabel {

    public String text;

}
