/*
 * Turns an app event's parameter map into a name and info pair and passes it to a result callback,
 * dropping any event that lacks a name.
 */
package app.ads;

import java.util.HashMap;

@KeepName
public final class AppEventHandler implements AppEventListener {
  public final ResultCallback listener;

  public AppEventHandler(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onAppEvent(AdKey key, HashMap params) {
    String eventName = (String) params.get("name");
    if (eventName == null) {
      AdLog.warn("App event with no name parameter.");
      return;
    }

    // info is optional; a missing value reaches the callback as null.
    String info = (String) params.get("info");

    listener.onResult(eventName, info);
  }
}
