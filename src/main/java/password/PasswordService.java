/*
 * Holds the request factory and the JSON API that PasswordChangeCallable uses for its request.
 */
package password;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import requests.RequestFactory;

/**
 * The change-password screen's access to the API.
 */
public final class PasswordService {

    public final RequestFactory requestFactory;
    public final TeldetecJsonApi api;

    public PasswordService(RequestFactory requestFactory, TeldetecJsonApi api) {
        this.requestFactory = requestFactory;
        this.api = api;
    }
}
