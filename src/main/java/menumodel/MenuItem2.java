/*
 * Spinner entry pairing an icon resource id with its label.
 */
package menumodel;

/**
 * One entry of a contact spinner: an icon and its text.
 */
public final class MenuItem2 {

    public final int iconResId;
    public final String text;

    public MenuItem2(int iconResId, String text) {
        this.iconResId = iconResId;
        this.text = text;
    }

    /**
     * Adapters that display an item's toString show the label.
     */
    @Override
    public String toString() {
        return text;
    }
}
