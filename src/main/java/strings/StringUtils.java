/*
 * Static helpers only; the private constructor stops instances.
 */
package strings;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Joins the parts in order, e.g. ("MenuSheet", ".tag") gives "MenuSheet.tag".
     */
    public static String concat(String... parts) {
        // With no parts the result is an empty string; a null part is appended as the text null.
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
