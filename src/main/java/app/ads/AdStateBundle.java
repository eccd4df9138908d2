/*
 * Keeps two load counters for a named ad state and exports them to an Android Bundle; toBundle
 * reads both under lock, so writers holding that lock give a consistent pair.
 */
package app.ads;

import android.os.Bundle;

import app.nativeads.AdManager;

@AdsInternal
public final class AdStateBundle {
    public int loadCount;
    public int loadIndex;
    public final String name;
    public final AdLogger logger = AdManager.getLogger();
    public final Object lock = new Object();

    public AdStateBundle(String name) {
        this.name = name;
    }

    public final Bundle toBundle() {
        Bundle bundle;
        synchronized (this.lock) {
            bundle = new Bundle();
            bundle.putInt("pmnli", this.loadIndex);
            bundle.putInt("pmnll", this.loadCount);
        }
        return bundle;
    }
}
