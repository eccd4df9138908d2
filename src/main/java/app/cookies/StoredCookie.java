/*
 * Serializable wrapper of one HttpCookie. The add times of all cookies sit in a static map shared
 * by every instance.
 */
package app.cookies;

import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cookie as the old cookie storage kept it. {@link #addedTimes} records when each cookie was
 * added to the store (milliseconds).
 */
public final class StoredCookie implements Serializable {

    /**
     * Static and synchronized per call. Iterating over the map still needs a lock on it.
     */
    public static final Map<HttpCookie, Long> addedTimes = Collections.synchronizedMap(new HashMap<HttpCookie, Long>());

    public HttpCookie cookie;
}
