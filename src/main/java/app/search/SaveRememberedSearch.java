package app.search;

import app.errors.ApiException;
import app.result.SuccessResult;
import app.task.Transform;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import kc.RememberSearchSaveResponse;
import subscriber.RxSingles;

import org.json.JSONException;

import retrofit.RetrofitError;

/**
 * Saves a remembered search on the server.
 */
public final class SaveRememberedSearch implements Transform {
    public final RememberedSearchService service;

    public final String name;

    public SaveRememberedSearch(RememberedSearchService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public final Object call(Object o) {
        RxSingles<?> single;
        AccountData credentials = (AccountData) o;

        // The search itself comes from the stored preferences; only the name is supplied here.
        SavedSearchModel request = service.database.buildSavedSearch();
        request.name = name;

        try {
            RememberSearchSaveResponse response = service.buildRememberRequest(credentials, request);

            if (response.isSuccess() && response.serviceResult != null &&
                    response.serviceResult.rememberSearchSave != null &&
                    response.serviceResult.rememberSearchSave.rememberSearch != null) {
                // Only the first returned search id is used.
                String id = response.serviceResult.rememberSearchSave.rememberSearch.get(0).searchId;

                try {
                    // An unparsable id leaves the id as built from the preferences.
                    request.id = Long.parseLong(id);
                } catch (NumberFormatException error) {
                    error.getMessage();
                }

                single = new SuccessResult<Long>(request.id);
            } else {
                // A failed response or any missing result level becomes an ApiException carrying
                // the response.
                single = RxSingles.error(new ApiException(response));
            }
        } catch (JSONException error) {
            // JSON and network failures become error results; other exceptions propagate.
            single = RxSingles.error(error);
        } catch (RetrofitError error) {
            single = RxSingles.error(error);
        }

        return single;
    }
}
