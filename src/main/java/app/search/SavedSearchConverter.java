package app.search;

import app.errors.ResponseException;
import app.result.SuccessResult;
import app.task.Transform;
import app.savedsearch.mapper.SavedSearchMapper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import kc.SavedSearch;
import kc.SavedSearchResponse;
import kc.SavedSearchResult;
import subscriber.RxSingles;

/**
 * Converts the parsed response into a usable object.
 */
public final class SavedSearchConverter implements Transform {

    public final SavedSearchService repository;

    public SavedSearchConverter(SavedSearchService repo) {
        repository = repo;
    }

    @Override
    public final Object call(Object o) {
        SavedSearchResponse response = (SavedSearchResponse) o;
        SavedSearchResult serviceResult = response.serviceResult;
        // Service info, a result and a saved search must all be present before success is even
        // checked.
        boolean hasSavedSearch = response.hasServiceInfo() && serviceResult != null && serviceResult.savedSearch != null;
        RxSingles<?> result;
        if (hasSavedSearch && response.isSuccess()) {
            SavedSearch item = response.serviceResult.savedSearch;
            SavedSearchModel model = SavedSearchMapper.toSavedSearchModel(item);
            result = new SuccessResult<SavedSearchModel>(model);
        } else {
            // The flag is true when something is missing, and false when the data is there but the
            // response reports failure.
            result = RxSingles.error(new ResponseException(response, !hasSavedSearch));
        }
        return result;
    }
}
