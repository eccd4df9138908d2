/*
 * Holds the credit count and state key of the credits screen; STATES turns that key into a numeric
 * index.
 */
package credits;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's auto push credit as the credits screen shows it: the number of pushes left and the
 * state of the credit ("charged", "low" or "empty").
 */
public final class CreditsResponse {

    /**
     * The credit state by its key: 0 charged, 1 low, 2 empty.
     */
    public static final Map<String, Integer> STATES;

    static {
        // Sized for the three keys and then wrapped as unmodifiable, so the lookup table cannot
        // change at runtime.
        HashMap<String, Integer> states = new HashMap<>(3);
        states.put("charged", 0);
        states.put("low", 1);
        states.put("empty", 2);
        STATES = Collections.unmodifiableMap(states);
    }

    public Integer autoPushCredit;
    /**
     * A key missing from STATES, or a null key, gives null from STATES.get.
     */
    public String autoPushState;
}
