/*
 * Cleans a string argument before use. Depending on the check mode, it either cuts the value to
 * 255 characters, or replaces each character other than letters, digits, comma, slash, underscore
 * and hyphen with a dot and then cuts it. Whenever it changes anything, it logs a warning holding
 * both the original and the altered value.
 */
package daltalix;

import java.util.regex.Pattern;

public final class ArgumentValidator {

    public static final Pattern validPattern;
    public static final Pattern forbiddenCharPattern;

    static {
        // validPattern accepts a whole string of allowed characters up to 255 long.
        // forbiddenCharPattern matches a single disallowed character, so replaceAll swaps each
        // such character on its own.
        validPattern = Pattern.compile("[a-zA-Z0-9,/_-]{0,255}");
        forbiddenCharPattern = Pattern.compile("[^a-zA-Z0-9,/_-]");
    }

    /**
     * Mode 1 only limits length, and mode 3 also filters characters. Any other mode returns the
     * input unchanged and logs nothing. A null input is returned as null in every mode.
     */
    public static String sanitizeArgument(String original, String name, int check) {
        String notification = null;
        boolean invalid = false;
        int maxLen = 255;
        String value = original;
        if(check == 1) {
            invalid = original != null && original.length() > maxLen;
            if (invalid) {
                value = original.substring(0, maxLen);
            }
        }
        boolean invalid2 = invalid;
        if (check == 3) {
            boolean invalid3 = original != null && ! validPattern.matcher(
                    original
            ).matches();
            if (invalid3) {
                // Example: "a b!" becomes "a.b.". The replacement keeps the length, so inputs over
                // 255 still need the cut that follows.
                value = forbiddenCharPattern.matcher(original).replaceAll(".");
                if (value.length() > maxLen) {
                    value = value.substring(0, maxLen);
                }
            }
            invalid2 = invalid3;
        }
        if (invalid2) {
            String replacement;
            if (check == 1) {
                replacement = "Provided argument '" + name + "' is too long! '" + name + "' has been altered to match valid length " + maxLen + ". Original string: '" + original + "' Altered string: '" + value + "'.";
            } else if (check == 3) {
                replacement = "Provided argument '" + name + "' is too long or contains forbidden characters. Only [a-zA-Z0-9,/_-]{0,255} characters are allowed.'" + name + "' has been altered to match valid length " + maxLen + ". Original string: '" + original + "' Altered string: '" + value + "'.";
            } else {
                replacement = "Provided argument '" + name + "' contains illegal characters or is too long! Valid strings match the pattern [a-zA-Z0-9,/_-]{0,255}. '" + name + "' has been altered to match valid characters. Original string: '" + original + "' Altered string: '" + value + "'.";
            }
            notification = replacement;
        }
        if (notification != null) {
            Logger2.logWarning(
                    notification
            );
        }
        return value;
    }
}
