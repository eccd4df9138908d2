/*
 * Combines an old and a new string value through a chosen merge strategy, shared as static
 * instances: plain replacement, keeping the first non-null value, and comma joining. The instances
 * hold no state, so a caller picks one and calls merge with the old and new values.
 */
package app.ads;

import android.text.TextUtils;

import com.google.ads.mediation.f_2;

@KeepName
public abstract class StringMerger {

    /**
     * Simple replacement - always returns the new value
     */
    @KeepName
    public static final StringMerger replacing = new ReplaceMerger();

    /**
     * Null-safe merge - keeps the old value unless it is null
     */
    @KeepName
    public static final StringMerger nullSafe = new NullSafeMerger();

    /**
     * Comma-joined merge - combines old and new values
     */
    @KeepName
    public static final StringMerger commaJoined = new CommaMerger();

    public abstract String merge(String oldValue, String newValue);

    /**
     * Simple replacement implementation
     */
    private static final class ReplaceMerger extends StringMerger {
        @Override
        public final String merge(String oldValue, String newValue) {
            return newValue;
        }
    }

    /**
     * Null-safe merger implementation
     */
    private static final class NullSafeMerger extends StringMerger {
        @Override
        public final String merge(String oldValue, String newValue) {
            // For example, merge(null, "b") gives "b" and merge("a", "b") gives "a"; when both are
            // null the result is null.
            return oldValue != null ? oldValue : newValue;
        }
    }

    /**
     * Comma-joined merger implementation
     */
    private static final class CommaMerger extends StringMerger {

        static String trimCommas(String input) {
            // Null and empty input are returned unchanged, so null stays null.
            if (TextUtils.isEmpty(input)) {
                return input;
            }
            int start = 0;
            int end = input.length();

            // Trim from start
            while (start < input.length() && input.charAt(start) == ',') {
                start++;
            }

            // Trim from end
            while (end > start && input.charAt(end - 1) == ',') {
                end--;
            }

            // The original reference is returned when nothing was trimmed; otherwise only the
            // middle is kept, so ",a,b," becomes "a,b".
            return (start == 0 && end == input.length())
                    ? input
                    : input.substring(start, end);
        }

        @Override
        public final String merge(String oldValue, String newValue) {
            String trimmedOld = trimCommas(oldValue);
            String trimmedNew = trimCommas(newValue);

            // If either side is null, empty or only commas, the other trimmed side is returned
            // alone, so no stray comma appears; merge(",,", "x") gives "x".
            if (TextUtils.isEmpty(trimmedOld)) {
                return trimmedNew;
            }
            if (TextUtils.isEmpty(trimmedNew)) {
                return trimmedOld;
            }

            // For example, merge("a,", ",b") trims to "a" and "b" and returns "a,b"; inner commas
            // and repeated entries are kept as they are.
            return new StringBuilder(
                    f_2.a(
                            trimmedNew,
                            f_2.a(trimmedOld, 1)))
                    .append(trimmedOld)
                    .append(",")
                    .append(trimmedNew)
                    .toString();
        }
    }
}
