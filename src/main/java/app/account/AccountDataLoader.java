/*
 * Produces the account data for the current session. Stored data that already has a customer
 * number is emitted at once, with no request. Otherwise the stored device id is sent as the token
 * with a login request. When the account is logged in, that request is the customer-center
 * authentication with the saved email and password. Otherwise it is the Facebook login built from
 * stored profile values. In both cases the reply is mapped together with the stored data.
 */
package app.account;

import rx.Observable;
import android.content.SharedPreferences;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.login.AuthResponseCheck;
import app.network.AppPreferences;
import advertise.presenter.ServiceResultMapper;
import advertise.presenter.AdUpsellCombiner;

public final class AccountDataLoader {
    public final TeldetecJsonApi api;
    public final AppPreferences session;

    public AccountDataLoader(AppPreferences session, TeldetecJsonApi api) {
        this.session = session;
        this.api = api;
    }

    public final Observable<AccountData> loadAccountData() {
        AppPreferences session = this.session;
        AccountData original = session.getAccountData();
        // TextUtils.isEmpty treats null and "" alike, so either value leads to a network login.
        if (!TextUtils.isEmpty(original.customerNumber)) {
            return Observable.just(original);
        }

        String token = original.deviceId;
        if (session.isAccountLoggedIn()) {
            String email = session.getContactLastEmail();
            // A missing preference yields an empty string, not null; the Facebook values below
            // follow the same rule.
            String password = session.getPreferences().getString("remotePassword", "");
            return api.custCenterAuthenticate(email, password, token).flatMap(new AuthResponseCheck(this)).map(new AccountDataMapper(original));
        }
        SharedPreferences preferences = session.getPreferences();
        String facebookId = preferences.getString("facebookId", "");
        String email = preferences.getString("contactLastEmail", "");
        String firstName = preferences.getString("facebookFirstName", "");
        String lastName = preferences.getString("facebookLastName", "");
        // The stored data is handed on for mapping here too, just as in the logged-in branch.
        return this.api.facebookLogin(firstName, lastName, email, facebookId, token).flatMap(new ServiceResultMapper(1, this)).map(new AdUpsellCombiner(original));
    }
}
