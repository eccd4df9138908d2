/*
 * A PreferenceEntry that reads its key as a long, returning the Long default when the key is
 * absent.
 */
package app.ads;

import android.content.SharedPreferences;

public final class LongPreference extends PreferenceEntry {

	public LongPreference(int id, String key, Long defaultValue) {
		super(key, defaultValue);
		
	}
	
	@Override
	public final Object readValue(SharedPreferences preferences) {
	    return Long.valueOf(preferences.getLong(this.key, ((Long) this.defaultValue).longValue()));
	}

}
