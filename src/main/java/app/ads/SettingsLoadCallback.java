/*
 * Reads the cached app settings JSON and its last-update time from shared preferences into a
 * Bundle and gives it to the receiver. Missing keys get the defaults passed to the getters, so the
 * bundle always carries both entries. A null listener means the bundle is built and then dropped.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public final class SettingsLoadCallback extends SettingsStore.PreferencesTask {
        public final Context context;
        public final SettingsStore.SettingsListener listener;

        public SettingsLoadCallback(Context context, SettingsReceiver receiver) {
            this.context = context;
            this.listener = receiver;
        }

        @Override
        public final void process() {
            SharedPreferences preferences = SettingsStore.getPreferences(this.context);

            Bundle bundle = new Bundle();
            bundle.putString("app_settings_json", preferences.getString("app_settings_json", ""));
            bundle.putLong("app_settings_last_update_ms", preferences.getLong("app_settings_last_update_ms", 0));

            if (this.listener != null) {
                // The cast holds because the constructor only ever stores a SettingsReceiver in
                // this field.
                SettingsReceiver receiver = (SettingsReceiver) this.listener;
                receiver.onSettingsLoaded(bundle);
            }

        }
    }
