/*
 * Sorts TimedEntry objects by creation time. Ties fall back to equality, then text, then hash.
 */
package app.cookies;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders buffered requests by creation time; two entries compare equal when both their creation
 * time and their value are equal.
 */
public final class EntrySerializer implements Comparator<Object>, Serializable {

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be TimedEntry objects, or the cast throws.
        final TimedEntry a = (TimedEntry) first;
        final TimedEntry b = (TimedEntry) second;
        final int byTime = a.createTime.compareTo(b.createTime);
        if (byTime != 0) {
            return byTime;
        }
        // Equal values at the same time count as one entry, so a sorted set keeps only one of
        // them.
        if (a.value.equals(b.value)) {
            return 0;
        }
        final int byText = String.valueOf(a.value).compareTo(String.valueOf(b.value));
        // Different values whose text and hash both match still compare as 0.
        return byText != 0 ? byText : Integer.compare(a.value.hashCode(), b.value.hashCode());
    }
}
