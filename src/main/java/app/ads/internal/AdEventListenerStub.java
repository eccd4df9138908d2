/*
 * Forwards each of the five ad-event callbacks that arrive through the AdEventListener stub,
 * unchanged, to the wrapped AdListener; onAdFailedToLoad passes its code through as it came.
 */
package app.ads.internal;

import app.ads.KeepName;
import app.ads5.AdListener;

@KeepName
public final class AdEventListenerStub extends AdEventListener.Stub {
    /**
     * Set once in the constructor and used by every callback, so a null listener fails on the
     * first event.
     */
    public final AdListener delegate;

    public AdEventListenerStub(AdListener adListener) {
        this.delegate = adListener;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        this.delegate.onAdFailedToLoad(i);
    }

    @Override
    public final void onAdLoaded() {
        this.delegate.onAdLoaded();
    }

    @Override
    public final void onAdLeftApplication() {
        this.delegate.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        this.delegate.onAdOpened();
    }

    @Override
    public final void onAdClosed() {
        this.delegate.onAdClosed();
    }
}
