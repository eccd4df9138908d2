/*
 * Reflectively calls a no-argument static method, stores the long it returns in the shared
 * payload, and also records the difference from a nonzero reference time along with that
 * reference.
 */
package app.ads;

import com.google.android.gms.internal.zzae;

import java.lang.reflect.InvocationTargetException;

public final class ClockSyncTask extends ReflectiveTask {
    public final long referenceTime;

    public ClockSyncTask(TaskContext context, zzae.zza action, long referenceTime, int priority) {
        super(context, "L5suOEkl11eDXKBlerzt5uhrXmMUgM/zg/0p0sGGN2whxBlK6x9tQhm9iwezF+oF", "LKckwzQJypLfshE2gWJ2grGramB5zEfM8v/nJLs8qn0=", action, priority, 25);
        this.referenceTime = referenceTime;
    }

    @Override
    public final void execute() throws InvocationTargetException, IllegalAccessException {
        // The reflected method must return a Long; a null return fails on unboxing and any other
        // type throws ClassCastException.
        long executionTime = ((Long) this.method.invoke(null, new Object[0])).longValue();
        synchronized (this.payload) {
            this.payload.zzek = executionTime;
            // The elapsed time is only recorded when a reference time was supplied.
            if (this.referenceTime != 0) {
                // For example, a return of 5000 with referenceTime 3000 stores 2000 in zzdi and
                // 3000 in zzdn.
                this.payload.zzdi = executionTime - this.referenceTime;
                this.payload.zzdn = this.referenceTime;
            }
        }
    }
}
