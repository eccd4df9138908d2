package app.account;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;

import calrovia.AuthenticateResponse;

public final class AccountDataMapper implements Func1 {
    public AccountDataMapper(AccountData accountDataBuilder) {
        this.accountData = accountDataBuilder;
    }

    @Override
    public final Object call(Object response) {
        // Only the customer number comes from the response. Elmid, security key and device id are
        // copied from the stored data.
        return new AccountData(((AuthenticateResponse)response).serviceResult.authenticateResult.cusNo, accountData.elmId, accountData.securityKey, accountData.deviceId);
    }

    public final AccountData accountData;
}
