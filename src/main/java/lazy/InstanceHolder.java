/*
 * Keeps a process-wide AtomicReference that is filled with Instance.DEFAULT on the first get and
 * then returns the stored value on every call.
 */
package lazy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton instance holder for Instance.
 */
public final class InstanceHolder {

    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public final AtomicReference<Instance> value = new AtomicReference<>();

    public final Instance get() {
        AtomicReference<Instance> atomicReference = this.value;
        if (atomicReference.get() == null) {
            Instance instance = Instance.DEFAULT;
            // compareAndSet from null lets only one thread install the value. The loop stops as
            // soon as this call succeeds or another thread has set a non-null value.
            while (!atomicReference.compareAndSet(null, instance) && atomicReference.get() == null) {
            }
        }
        return atomicReference.get();
    }
}
