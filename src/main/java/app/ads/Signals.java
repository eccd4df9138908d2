/*
 * Null-safe helpers that forward names to a dispatcher's emit call or fetch its head node; they do
 * nothing or return null when inputs are missing.
 */
package app.ads;

@KeepName
public final class Signals {
  public static void dispatch(Dispatcher dispatcher, ChainNode listener,
                              String... names) {
    if (dispatcher == null || listener == null) {
      return;
    }
    dispatcher.emit(listener, names);
  }

  public static ChainNode resolve(Dispatcher dispatcher) {
    return dispatcher == null ? null : dispatcher.head();
  }
}
