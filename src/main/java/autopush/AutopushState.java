/*
 * Immutable flag recording whether auto push was chosen, kept across recreation.
 */
package autopush;

/**
 * The choice of the auto push step kept across a recreation: true when auto push was chosen.
 */
public final class AutopushState {

    public final boolean isAutopush;

    public AutopushState(boolean isAutopush) {
        this.isAutopush = isAutopush;
    }
}
