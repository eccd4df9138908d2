/*
 * Wraps a backend that routes named events to listeners and forwards each call to it, while
 * remembering every handler added here. unregisterAll() can then detach all of them at once and
 * leave the tracked set empty. Message, JSON and native-JS calls pass straight through and are not
 * tracked.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.HashSet;

import org.json.JSONObject;

@KeepName
public final class EventHandlerRegistry implements RegistryApi {
  public final Backend delegate;
  // Tracks the handlers added through this registry so that unregisterAll() can remove them.
  public final HashSet<AbstractMap.SimpleEntry<String, AppEventListener>> handlers;

  public EventHandlerRegistry(JsEngine delegate) {
    this.delegate = delegate;
    handlers = new HashSet<AbstractMap.SimpleEntry<String, AppEventListener>>();
  }

  @Override
  public void addEventHandler(String eventName, AppEventListener eventHandler) {
    delegate.addEventHandler(eventName, eventHandler);
    // SimpleEntry equality compares both name and handler, so adding the same pair twice keeps
    // only one tracked entry.
    handlers.add(new AbstractMap.SimpleEntry<String, AppEventListener>(eventName, eventHandler));
  }

  @Override
  public void removeEventHandler(String eventName, AppEventListener eventHandler) {
    delegate.removeEventHandler(eventName, eventHandler);
    // A fresh entry is enough for removal because the set matches entries by key and value, not by
    // identity.
    handlers.remove(
        new AbstractMap.SimpleEntry<String, AppEventListener>(eventName, eventHandler));
  }

  @Override
  public void sendToNativeJs(String eventName, String jsonString) {
    delegate.sendToNativeJs(eventName, jsonString);
  }

  @Override
  public void sendMessage(String key, JSONObject object) {
    delegate.sendMessage(key, object);
  }

  @Override
  public void forwardJson(String jsonString, JSONObject object) {
    delegate.forwardJson(jsonString, object);
  }

  /**
   * Removes every handler added through this registry from the backend.
   */
  @Override
  public void unregisterAll() {
    for (AbstractMap.SimpleEntry<String, AppEventListener> pair : handlers) {
      String valueString = String.valueOf(pair.getValue().toString());
      AdLog.debug(valueString.length() != 0 ? "Unregistering eventhandler: ".concat(valueString)
          : new String("Unregistering eventhandler: "));
      delegate.removeEventHandler(pair.getKey(), pair.getValue());
    }
    // The set is cleared after the loop rather than inside it, so it is never modified while being
    // iterated.
    handlers.clear();
  }

}
