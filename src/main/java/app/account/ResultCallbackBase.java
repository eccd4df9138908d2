/*
 * Subscriber base whose completion and error handlers are final and do nothing, so subclasses can
 * only supply onNext.
 */
package app.account;

import rx.Subscriber;


public abstract class ResultCallbackBase extends Subscriber {
    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable error) {
    }
}
