/*
 * Task that calls a reflected static method with an argument from the provider and stores the
 * first two ints of the returned array in shared state as longs.
 */
package app.ads;

import com.google.android.gms.internal.zzae;

import java.lang.reflect.InvocationTargetException;

public final class TimeSyncTask extends TaskBase {

  public TimeSyncTask(Environment environment, zzae.zza handler,
                      int activityCode) {
    super(environment, "keK3XK0wK2UU/nLysKwyCf+kkLkTOC2vAbYqwrBu7R43EUtKstTw0Ncacr5N836s",
            "waGnxH9bEhira4fPRFV2xqpjD0WpWaSdKy82IuNFwdk=", handler, activityCode,
            5);
  }

  @Override
  public void run() throws IllegalAccessException, InvocationTargetException {
    // Both values stay at -1 if the reflective call fails.
    state.zzcw = -1L;
    state.zzcx = -1L;
    // The null receiver means the method must be static, and the returned array needs at least two
    // elements.
    int[] timeInfo = (int[]) method.invoke(null, provider.getInvokeArgument());
    // Both fields are written under the state lock, so readers that also lock it see the two
    // values together.
    synchronized (state) {
      state.zzcw = (long) timeInfo[0];
      state.zzcx = (long) timeInfo[1];
    }
  }

}
