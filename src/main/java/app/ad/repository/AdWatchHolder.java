/*
 * Bundles the API client, account loader and ad cache used by UnObserveAdFunction and
 * RemoveFavouriteFunction. The latter deletes through the cache's content resolver.
 */
package app.ad.repository;

import app.account.AccountDataLoader;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import dao.AdDao;

public final class AdWatchHolder {
    public final TeldetecJsonApi api;
    public final AccountDataLoader prefs;
    public final AdDao adCache;

    public AdWatchHolder(TeldetecJsonApi api, AccountDataLoader prefs, AdDao adCache) {
        this.api = api;
        this.prefs = prefs;
        this.adCache = adCache;
    }
}
