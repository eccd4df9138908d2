package advertise.presenter;

import android.os.Parcelable;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import functions.ResultCombiner;
import functions.Transform;
import login3.LoginResponse;

/**
 * What data holds depends on the caller: combine casts it to AdResult and call casts it to
 * AccountData, so using the other method throws ClassCastException.
 */
public final class AdUpsellCombiner implements ResultCombiner, Transform {
    public final Parcelable data;

    public AdUpsellCombiner(Parcelable parcelable) {
        this.data = parcelable;
    }

    @Override // functions.ResultCombiner
    public final Object combine(Object first, Object second) {
        return new AdSubmitPresenter.AdDraft((AdResult) this.data, (UpsellOptionsModel) first, (StructBlocksModel) second);
    }

    @Override // functions.Transform
    public final Object call(Object obj) {
        AccountData accountData = (AccountData) this.data;
        LoginResponse loginResponse = (LoginResponse) obj;
        // Keeps email, password and token and replaces only the customer number with the one from
        // the login result.
        return new AccountData(loginResponse.serviceResult.loginResult.cusNo, accountData.email, accountData.password, accountData.token);
    }
}
