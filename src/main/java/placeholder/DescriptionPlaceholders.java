/*
 * Keeps a single empty, immutable map, so a get() for any key returns null and a put() throws
 * UnsupportedOperationException.
 */
package placeholder;

import java.util.Collections;
import java.util.Map;

/**
 * Placeholder text of the description editor by category (place id). No category has its own, so
 * every category uses the generic placeholder.
 */
public final class DescriptionPlaceholders {

    public static final Map<String, Integer> BY_CATEGORY = Collections.emptyMap();

    private DescriptionPlaceholders() {
    }
}
