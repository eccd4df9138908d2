/*
 * A handle that can be cancelled and asked whether it is cancelled.
 */
package subscriber;

public interface Subscription {

    boolean isUnsubscribed();

    void unsubscribe();
}
