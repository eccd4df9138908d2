/*
 * Writes last searches to the local content provider. insertSearch copies each field of a
 * LastSearchModel into ContentValues and returns the new row id parsed from the inserted URI.
 * insertSearchAsync first deletes every stored search with the same query, ignoring case, then
 * flat-maps into a MessageAttachmentFunction built with this store and the model; saveSearch
 * converts a SearchRequest and takes that same path. searchDeleteHandler supplies the context for
 * these deletes and is also used by SaveResultHandler for its oldest-row delete.
 */
package app.search;

import lastsearch.SearchRequest;
import rx.Observable;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import lastsearch.LastSearchModel;
import inbox2.MessageAttachmentFunction;

/**
 * Stores the last searches in the local database.
 */
public final class SearchLocalStore {

    public final Context context;

    public final ResolverHolder resolverHolder;

    public final ContextHolder searchDeleteHandler;

    public SearchLocalStore(Context context, ResolverHolder resolverHolder, ContextHolder searchDeleteHandler) {
        this.context = context;
        this.resolverHolder = resolverHolder;
        this.searchDeleteHandler = searchDeleteHandler;
    }

    /**
     * Insert the given lastSearch into the last searches table
     *
     * @param lastSearch the search to be inserted into the database
     * @return the id of the new row.
     */
    public final long insertSearch(LastSearchModel lastSearch) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = TeldetecProvider.LAST_SEARCHES_URI;

        ContentValues values = new ContentValues();
        values.put("query", lastSearch.query);
        values.put("city_id", lastSearch.cityId);
        values.put("city_name", lastSearch.cityName);
        values.put("suburb_id", lastSearch.suburbId);
        values.put("suburb_name", lastSearch.suburbName);
        values.put("zipcode_id", lastSearch.zipCodeId);
        values.put("zipcode", lastSearch.zipCode);
        values.put("vtlat", lastSearch.vtLat);
        values.put("vtlon", lastSearch.vtLon);
        values.put("category_id", lastSearch.categoryId);
        values.put("category", lastSearch.category);
        // The free and only_ads_with_images columns hold 1 for true and 0 for false.
        values.put("free", Integer.valueOf(lastSearch.isFree ? 1 : 0));
        values.put("minprice", lastSearch.minPrice);
        values.put("maxprice", lastSearch.maxPrice);
        values.put("radius", Integer.valueOf(lastSearch.radius));
        values.put("ad_type", lastSearch.adType);
        values.put("customer_type", lastSearch.customerType);
        values.put("sorting", lastSearch.sorting);
        values.put("only_ads_with_images", Integer.valueOf(lastSearch.isOnlyAdsWithImages ? 1 : 0));

        // ContentUris.parseId returns the number at the end of the inserted URI; for example a URI
        // ending in /42 gives 42.
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    public final Observable<Long> saveSearch(SearchRequest request) {
        return insertSearchAsync(request.toLastSearch());
    }

    public final Observable<Long> insertSearchAsync(LastSearchModel lastSearchModel) {
        // Because the delete is deferred, nothing is removed until the returned Observable is
        // subscribed; the delete's row count is what reaches the flat-mapped function.
        return Observable.defer(new DeleteSearchByQuery(searchDeleteHandler, lastSearchModel.query))
                .flatMap(new MessageAttachmentFunction(1, this, lastSearchModel));
    }

}
