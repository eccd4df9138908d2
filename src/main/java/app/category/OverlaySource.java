/*
 * Maps a login source number to its tracking label.
 */
package app.category;

/**
 * Where the login screen was opened from, 1 to 7 as passed to LoginActivity.createIntent. The
 * label goes into the tracking actions of the register info overlay.
 */
public final class OverlaySource {

    public static final String[] LABELS = {"None", "Profile", "Search", "Insert", "Contact", "Watchlist", "Report"};

    /**
     * Label of a source; values outside 1..7 get the label of 1.
     */
    public static String label(int source) {
        // Source 3 gives LABELS[2], "Search". Source 0 or 8 falls back to LABELS[0].
        return source >= 1 && source <= LABELS.length ? LABELS[source - 1] : LABELS[0];
    }
}
