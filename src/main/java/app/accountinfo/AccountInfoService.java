/*
 * Holds the JSON API and the model mapper. AccountInfoCall sends its requests through jsonApi,
 * while AccountInfoMapper only null-checks store.
 */
package app.accountinfo;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import mapper.AccountInfoModelMapper;

public final class AccountInfoService {
    public final TeldetecJsonApi jsonApi;
    public final AccountInfoModelMapper store;

    public AccountInfoService(AccountInfoModelMapper store, TeldetecJsonApi jsonApi) {
        this.store = store;
        this.jsonApi = jsonApi;
    }
}
