/*
 * Turns a saved-search response into an Observable of the SavedSearchModel produced by
 * SavedSearchMapper. Success needs service info, a non-null result holding a saved search, and a
 * successful status. Otherwise an ApiException is emitted whose flag is true when any of the first
 * three parts is missing and false when only the status failed.
 */
package app.search;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.savedsearch.mapper.SavedSearchMapper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import kc.SavedSearch;
import kc.SavedSearchResponse;
import kc.SavedSearchResult;

/**
 * Converts the parsed response into a usable object.
 */
public final class SavedSearchConverter implements Func1 {

    public final SavedSearchService repository;

    public SavedSearchConverter(SavedSearchService repo) {
        repository = repo;
    }

    @Override
    public final Object call(Object o) {
        SavedSearchResponse response = (SavedSearchResponse) o;
        SavedSearchResult serviceResult = response.serviceResult;
        boolean hasSavedSearch = response.hasServiceInfo() && serviceResult != null && serviceResult.savedSearch != null;
        Observable<?> result;
        if (hasSavedSearch && response.isSuccess()) {
            SavedSearch item = response.serviceResult.savedSearch;
            SavedSearchModel model = SavedSearchMapper.toSavedSearchModel(item);
            result = Observable.<SavedSearchModel>just(model);
        } else {
            result = Observable.error(new ApiException(response, !hasSavedSearch));
        }
        return result;
    }
}
