/*
 * Bundles the API client, the account data loader and the local ad cache that ObserveAdFunction
 * and CacheAdFunction read when an ad is observed and then stored.
 */
package app.ad.repository;

import app.account.AccountDataLoader;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import dao.AdDao;

public final class AdObserverHolder {
    public final TeldetecJsonApi api;
    public final AccountDataLoader prefs;
    public final AdDao adCache;

    public AdObserverHolder(TeldetecJsonApi api, AccountDataLoader prefs, AdDao adCache) {
        this.api = api;
        this.prefs = prefs;
        this.adCache = adCache;
    }
}
