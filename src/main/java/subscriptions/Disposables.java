/*
 * Static helper only; the private constructor stops instances.
 */
package subscriptions;

import rx.Subscription;

/**
 * Unsubscribes screens' running subscriptions when they go away.
 */
public final class Disposables {

    private Disposables() {
    }

    /**
     * Unsubscribes each given subscription that is set and still subscribed; null entries are skipped.
     */
    public static void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            // Checking isUnsubscribed first makes repeat calls with the same subscription do
            // nothing; with no arguments the loop does nothing at all.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
