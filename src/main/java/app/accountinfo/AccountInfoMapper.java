/*
 * Turns one AccountResponse into an Observable: one AccountInfoResultModel on success, otherwise
 * an error that carries the response.
 */
package app.accountinfo;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import account.AccountInfo;
import account.AccountResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;

public final class AccountInfoMapper implements Func1 {
    public final AccountInfoService service;

    public AccountInfoMapper(AccountInfoService accountInfoService) {
        this.service = accountInfoService;
    }

    @Override // Func1
    public final Object call(Object obj) {
        Observable result;
        AccountResponse accountResponse = (AccountResponse) obj;
        // getClass() only forces a NullPointerException when the service is null; its result is
        // unused.
        this.service.getClass();
        // Both checks must pass, so a successful response without service info still takes the
        // error branch.
        if (accountResponse.hasServiceInfo() && accountResponse.isSuccess()) {
            this.service.store.getClass();
            AccountInfoResultModel accountInfoResultModel = new AccountInfoResultModel();
            AccountInfo accountInfo = accountResponse.serviceResult.accountInfo;
            // The model's success flag receives isCreditsUser and its message receives
            // creditLabel.
            accountInfoResultModel.success = accountInfo.isCreditsUser;
            accountInfoResultModel.message = accountInfo.creditLabel;
            result = Observable.just(accountInfoResultModel);
        } else {
            // The exception's second argument is true exactly when service info was missing.
            result = Observable.error(new ApiException(accountResponse, !accountResponse.hasServiceInfo()));
        }
        return result;
    }
}
