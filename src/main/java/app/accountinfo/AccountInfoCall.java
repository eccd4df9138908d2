/*
 * Fetches account info for a username and password through the service's JSON API. Each response
 * goes to AccountInfoMapper, which turns it into a single result model or an error.
 */
package app.accountinfo;

import rx.functions.Func0;


public final class AccountInfoCall implements Func0 {
    public final AccountInfoService service;
    public final String username;
    public final String password;

    public AccountInfoCall(AccountInfoService accountInfoService, String username, String password) {
        this.service = accountInfoService;
        this.username = username;
        this.password = password;
    }

    @Override // Func0
    public final Object call() {
        AccountInfoService accountInfoService = this.service;
        return accountInfoService.jsonApi.custCenterAccountInfoAsync(this.username, this.password).flatMap(new AccountInfoMapper(accountInfoService));
    }
}
