package app.accountinfo;

import account.AccountInfo;
import account.AccountResponse;
import apierror.ApiException;
import bk.h_2;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;
import subscriber.b_2;
import wj.e_2;

/**
 * Turns an account response into a result model or an ApiException.
 */
public final class AccountInfoMapper implements e_2 {
    public final AccountInfoService service;

    public AccountInfoMapper(AccountInfoService accountInfoService) {
        this.service = accountInfoService;
    }

    @Override // wj.e_2
    public final Object call(Object obj) {
        b_2 b2;
        AccountResponse accountResponse = (AccountResponse) obj;
        this.service.getClass();
        // Both checks must pass. This branch reads serviceResult.accountInfo without null checks,
        // so success must mean both are set.
        if (accountResponse.hasServiceInfo() && accountResponse.isSuccess()) {
            this.service.store.getClass();
            AccountInfoResultModel accountInfoResultModel = new AccountInfoResultModel();
            AccountInfo accountInfo = accountResponse.serviceResult.accountInfo;
            accountInfoResultModel.isCreditsUser = accountInfo.isCreditsUser;
            accountInfoResultModel.creditLabel = accountInfo.creditLabel;
            b2 = new h_2<>(accountInfoResultModel);
        } else {
            // The second argument is true exactly when service info is missing.
            b2 = b_2.b(new ApiException(accountResponse, !accountResponse.hasServiceInfo()));
        }
        return b2;
    }
}
