/*
 * Groups the API client, app preferences and an Android context. AdsLoadCall sends its request
 * through the API client and passes the whole object on to AdsResultFunction.
 */
package app.ad.repository;

import android.content.Context;

import app.network.AppPreferences;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AdSource {

    public final TeldetecJsonApi api;
    public final AppPreferences authProvider;
    public final Context context;

    public AdSource(final TeldetecJsonApi api, final AppPreferences authProvider, final Context context) {
        this.api = api;
        this.authProvider = authProvider;
        this.context = context;
    }

}
