/*
 * Abstract callbacks for ad lifecycle events, including a load failure that carries an integer
 * error code.
 */
package app.ads5;

public abstract class AdListener {
    public abstract void onAdOpened();

    public abstract void onAdLoaded();

    public abstract void onAdLeftApplication();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdClosed();
}
