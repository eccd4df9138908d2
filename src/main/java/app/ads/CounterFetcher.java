/*
 * Fetches two counters through a reflected static method set up by ReflectedSignalTask and copies
 * them into the target's zzdq and zzdr.
 */
package app.ads;

import com.google.android.gms.internal.zzae;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class CounterFetcher extends ReflectedSignalTask {
    public List<Long> counters;


    public CounterFetcher(SignalContext context, zzae.zza target, int interval) {
        super(context, "0ghH/t1vDAhJsMBEq6AmO4wSmIDUPcR/Ca+bXIPvotbCa7WG11X2GY3bGGSFRSWI", "UxLcO2gMVJYxcPCRIA0oswQMYaa0vipadHgqkbOQas0=", target, interval, 31);
        this.counters = null;
    }

    /**
     * Both fields are set to -1 first and stay -1 if the call throws or returns null or a list not
     * of size 2. A non-null list is kept and reused on later runs, and it is copied under the
     * target's lock.
     */
    @Override
    public final void populateCounters() throws IllegalAccessException, InvocationTargetException {
        this.target.zzdq = Long.valueOf(-1);
        this.target.zzdr = Long.valueOf(-1);
        if (this.counters == null) {
            this.counters = (List) this.method.invoke(null, new Object[]{this.context.getContext()});
        }
        if (this.counters != null && this.counters.size() == 2) {
            synchronized (this.target) {
                this.target.zzdq = this.counters.get(0).longValue();
                this.target.zzdr = this.counters.get(1).longValue();
            }
        }
    }
}
