/*
 * Reads the stored account credentials from the preferences at call time and emits whatever comes
 * back as a single AccountData, null included.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;

/**
 * Loads the AccountData object from the preferences.
 */
public final class LoadAccountData implements Func0 {
    public final SearchDataSource store;

    public LoadAccountData(SearchDataSource store) {
        this.store = store;
    }

    @Override
    public final Object call() {
        AccountData data = store.preferences.getAccountCredentials();
        return Observable.<AccountData>just(data);
    }
}
