/*
 * Takes the account data emitted upstream and asks the API to delete the stored search with this
 * id, passing the account's elmId, security key and device id; the API's return value is passed on
 * unchanged.
 */
package app.search;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;

/**
 * Handles the deleting of a search from the server.
 */
public final class DeleteRememberedSearch implements Func1 {

    public final SearchDataSource store;

    public final long searchId;

    public DeleteRememberedSearch(SearchDataSource store, long searchId) {
        this.store = store;
        this.searchId = searchId;
    }

    @Override
    public final Object call(Object o) {
        AccountData data = (AccountData) o;
        return store.api.rememberSearchDelete(data.elmId, data.securityKey, data.deviceId, searchId);
    }
}
