/*
 * Holds one captured object and plays two unrelated roles, depending on which call is used. As a
 * two-argument combiner it treats the object as an AdResult and builds an AdDraft. As a
 * one-argument mapper it treats the object as AccountData and copies it with a new customer
 * number.
 */
package advertise.presenter;

import rx.functions.Func1;
import rx.functions.Func2;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import login3.LoginResponse;

public final class AdUpsellCombiner implements Func2, Func1 {
    public final Object data;

    public AdUpsellCombiner(Object parcelable) {
        this.data = parcelable;
    }

    @Override // functions.ResultCombiner
    public final Object call(Object first, Object second) {
        // Argument order must be upsell options then struct blocks, as in ServiceResultMapper's
        // zip(call, create, ...); swapped inputs fail the casts.
        return new AdSubmitPresenter.AdDraft((AdResult) this.data, (UpsellOptionsModel) first, (StructBlocksModel) second);
    }

    @Override // functions.Transform
    public final Object call(Object obj) {
        // This cast throws ClassCastException if the captured object is not AccountData.
        AccountData accountData = (AccountData) this.data;
        LoginResponse loginResponse = (LoginResponse) obj;
        // Keeps elmid, security key and device id and replaces only the customer number with the
        // one from the login result.
        return new AccountData(loginResponse.serviceResult.loginResult.cusNo, accountData.elmId, accountData.securityKey, accountData.deviceId);
    }
}
