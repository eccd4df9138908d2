/*
 * Forwards the binder's onAdCleared callback to the wrapped AppEventListener without adding
 * anything.
 */
package app.ads.internal;

import app.ads.KeepName;

@KeepName
public final class InitializationListenerStub extends AdClearedListener.Stub {
    public final AppEventListener delegate;

    public InitializationListenerStub(AppEventListener appEventListener) {
        this.delegate = appEventListener;
    }

    @Override
    public final void onAdCleared() {
        this.delegate.onAdCleared();
    }
}
