/*
 * Wraps the customer-center authenticate call. authenticate() sends the email, password and token,
 * and passes the reply through AuthResultHandler, whose output becomes the emitted AuthResult.
 */
package app.account;

import rx.Observable;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.domain.AuthResult;
import app.validation.AuthResultHandler;

public final class CustCenterAuthService {
    public final TeldetecJsonApi api;

    public CustCenterAuthService(TeldetecJsonApi api) {
        this.api = api;
    }

    public final Observable<AuthResult> authenticate(String email, String password, String token) {
        return api.custCenterAuthenticate(email, password, token).flatMap(new AuthResultHandler());
    }
}
