/*
 * Holds the web API and app preferences for contacts code; the constructor takes preferences
 * before api.
 */
package app.contacts.wiring;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.network.AppPreferences;

public final class ContactDependencies {

    public final TeldetecJsonApi api;
    public final AppPreferences preferences;

    public ContactDependencies(
            AppPreferences preferences,
            TeldetecJsonApi api
    ) {
        this.api = api;
        this.preferences = preferences;
    }

}
