/*
 * Copies a saved search into a new LastSearchModel and emits it, converting the city, zip code and
 * suburb ids along the way. Each id is parsed as a long and written back as its decimal string, so
 * an unparseable or null id becomes "-1" and a zero-padded one is normalised, for example "007"
 * becomes "7". All other values are copied unchanged.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import lastsearch.LastSearchModel;

/**
 * Maps the persisted search entity into a local LastSearchModel object.
 */
public final class SavedSearchToEntity implements Func0 {

    public final SearchLocalStore store;

    public final SavedSearchModel model;

    public SavedSearchToEntity(SearchLocalStore store, SavedSearchModel model) {
        this.store = store;
        this.model = model;
    }

    @Override
    public final Object call() {
        LastSearchModel.LastSearchValues builder = new LastSearchModel.LastSearchValues();
        builder.query = model.query;
        builder.vtLat = model.vtlat;
        builder.vtLon = model.vtlon;
        // suburbId starts at -1 and keeps it when parsing fails; the city and zip code ids assign
        // -1 in their catch blocks instead, with the same result.
        long suburbId = -1;
        long cityId;
        try {
            cityId = Long.parseLong(model.cityId);
        } catch (NumberFormatException e) {
            e.getMessage();
            cityId = -1;
        }
        builder.cityId = String.valueOf(cityId);
        long zipcodeId;
        try {
            zipcodeId = Long.parseLong(model.zipcodeId);
        } catch (NumberFormatException e) {
            e.getMessage();
            zipcodeId = -1;
        }
        builder.zipCodeId = String.valueOf(zipcodeId);
        try {
            suburbId = Long.parseLong(model.suburbId);
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        builder.suburbId = String.valueOf(suburbId);
        builder.cityName = model.cityName;
        builder.zipCode = model.zipcode;
        builder.suburbName = model.suburbName;
        builder.radius = model.getRadius();
        builder.category = model.categoryName;
        builder.categoryId = model.categoryId;
        builder.isFree = model.isFree();
        builder.minPrice = model.minPrice;
        builder.maxPrice = model.maxPrice;
        builder.adType = model.adType;
        builder.customerType = model.customerType;
        builder.sorting = model.sorting;
        // The images-only filter is always set to false for models created here, whatever the
        // saved search held.
        builder.isOnlyAdsWithImages = false;
        LastSearchModel searchModel = new LastSearchModel(builder);
        return Observable.<LastSearchModel>just(searchModel);
    }

}
