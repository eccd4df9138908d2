package app.account;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;

import calrovia.AuthenticateResponse;

public final class AccountDataMapper implements wj.e_2 {
    public AccountDataMapper(AccountData accountDataBuilder) {
        this.accountData = accountDataBuilder;
    }

    @Override
    public final Object call(Object response) {
        // Only the customer number comes from the response. Email, name and token are copied from
        // the stored data.
        return new AccountData(((AuthenticateResponse)response).serviceResult.authenticateResult.cusNo, accountData.email, accountData.name, accountData.token);
    }

    public final AccountData accountData;
}
