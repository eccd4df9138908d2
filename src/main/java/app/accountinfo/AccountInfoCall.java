package app.accountinfo;

import wj.d_2;

/**
 * Holds the credentials until call runs; the request is built only then.
 */
public final class AccountInfoCall implements d_2 {
    public final AccountInfoService service;
    public final String username;
    public final String password;

    public AccountInfoCall(AccountInfoService accountInfoService, String str, String str2) {
        this.service = accountInfoService;
        this.username = str;
        this.password = str2;
    }

    @Override // wj.d_2
    public final Object call() {
        AccountInfoService accountInfoService = this.service;
        // Each response goes through AccountInfoMapper.
        return accountInfoService.jsonApi.custCenterAccountInfoAsync(this.username, this.password).c(new AccountInfoMapper(accountInfoService));
    }
}
