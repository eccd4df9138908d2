/*
 * Annotated holder for one listener; its setter assigns the listener while holding the lock
 * object.
 */
package app.ads5;

import app.ads.a8_2;

@a8_2
public final class ListenerHolder {
    public u4.b_2 listener;
    public final Object lock = new Object();

    public final void setListener(u4.b_2 listener) {
        synchronized (this.lock) {
            this.listener = listener;
        }
    }

}
