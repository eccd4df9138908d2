/*
 * Turns a contact-source number from 1 to 7 into its label text, with two variants that differ
 * only for numbers outside that range.
 */
package app.category;

public final class ContactLabels {
    public static String labelForSource(int i) {
        switch (i) {
            case 1:
                // Source 1 maps to the empty string rather than a name.
                return "";
            case 2:
                return "Direct";
            case 3:
                return "Save Search";
            case 4:
                return "Editor";
            case 5:
                return "Contact";
            case 6:
                return "Bookmark";
            case 7:
                return "Report";
            default:
                // Any other number throws a NullPointerException, since throw null raises one.
                throw null;
        }
    }

    public static String labelForSourceOrNull(int i) {
        switch (i) {
            case 1:
                return "";
            case 2:
                return "Direct";
            case 3:
                return "Save Search";
            case 4:
                return "Editor";
            case 5:
                return "Contact";
            case 6:
                return "Bookmark";
            case 7:
                return "Report";
            default:
                // Out-of-range numbers yield the four-letter text "null", not a null reference.
                return "null";
        }
    }
}
