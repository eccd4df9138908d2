/*
 * A subscriber base that tracks its subscriptions in a CompositeSubscription, optionally shared
 * with a parent, and counts items requested before a Producer is attached. Once setProducer runs,
 * pending demand is forwarded to the producer, and later request calls go straight to it outside
 * the lock.
 */
package subscriber;

import util.CompositeSubscription;

public abstract class SafeSubscriber<T> implements Observer<T>, Subscription {

    public final SafeSubscriber<?> parent;

    public final CompositeSubscription subscriptions;

    public Producer producer;

    /**
     * Long.MIN_VALUE means nothing has been requested yet; any request call replaces it with a
     * count from 0 up to Long.MAX_VALUE.
     */
    public long requested = Long.MIN_VALUE;

    public SafeSubscriber() {
        this(null, false);
    }

    public SafeSubscriber(SafeSubscriber<?> parent, boolean shareSubscriptions) {
        this.parent = parent;

        // only share the parent's subscriptions when asked to and a parent exists
        this.subscriptions = shareSubscriptions && parent != null ? parent.subscriptions : new CompositeSubscription();
    }

    public void onStart() {
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    /**
     * Negative counts are rejected. Before a producer exists the count accumulates under the lock;
     * afterwards the call is passed on outside it, so the producer is never called while this
     * object is locked.
     */
    public final void request(long n) {
        if (n < 0L) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }

        Producer producerToRequestFrom;
        synchronized (this) {
            // if producer is set then we will request from it
            // otherwise we increase the requested count by n
            if (producer != null) {
                producerToRequestFrom = producer;
            } else {
                if (requested == Long.MIN_VALUE) {
                    requested = n;
                } else {
                    // Two large counts can wrap past Long.MAX_VALUE: requested = Long.MAX_VALUE -
                    // 1 plus n = 5 gives a negative total, which is clamped to Long.MAX_VALUE.
                    final long total = requested + n;
                    // check if overflow occurred
                    if (total < 0L) {
                        requested = Long.MAX_VALUE;
                    } else {
                        requested = total;
                    }
                }
                return;
            }
        }
        // perform request outside lock
        producerToRequestFrom.request(n);
    }

    /**
     * If nothing was requested and a parent exists, the producer is handed to the parent instead;
     * otherwise it receives the accumulated count, or Long.MAX_VALUE when none was requested. A
     * prior request(0) leaves requested at 0, so the producer is asked for 0 rather than
     * everything.
     */
    public void setProducer(Producer producer) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = requested;
            this.producer = producer;
            if (this.parent != null && (toRequest == Long.MIN_VALUE )) {
                passToSubscriber = true;
            }
        }
        // do after releasing lock
        if (passToSubscriber) {
            parent.setProducer(producer);
        } else {
            // we execute this outside a lock
            if (toRequest == Long.MIN_VALUE) {
                producer.request(Long.MAX_VALUE);
            } else {
                producer.request(toRequest);
            }
        }
    }
}
