/*
 * Given the account data emitted upstream, builds a saved search from the current preferences,
 * names it, sends it through RememberedSearchService and emits the id the server assigns. A
 * response counts as saved only when it reports success and carries a rememberSearch list;
 * otherwise an ApiException wrapping the response is emitted. JSON building failures and Retrofit
 * errors become error Observables instead of being thrown.
 */
package app.search;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import kc.RememberSearchSaveResponse;

import org.json.JSONException;

import retrofit.RetrofitError;

/**
 * Saves a remembered search on the server.
 */
public final class SaveRememberedSearch implements Func1 {
    public final RememberedSearchService service;

    public final String name;

    public SaveRememberedSearch(RememberedSearchService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public final Object call(Object o) {
        Observable<?> single;
        AccountData credentials = (AccountData) o;

        SavedSearchModel request = service.preferences.buildSavedSearch();
        request.name = name;

        try {
            RememberSearchSaveResponse response = service.buildRememberRequest(credentials, request);

            if (response.isSuccess() && response.serviceResult != null &&
                    response.serviceResult.rememberSearchSave != null &&
                    response.serviceResult.rememberSearchSave.rememberSearch != null) {
                // Only the first entry's searchId is read, since the request carries a single
                // search.
                String id = response.serviceResult.rememberSearchSave.rememberSearch.get(0).searchId;

                // If the server id is not a number, searchId keeps whatever value buildSavedSearch
                // gave it, and that value is emitted.
                try {
                    request.searchId = Long.parseLong(id);
                } catch (NumberFormatException error) {
                    error.getMessage();
                }

                single = Observable.<Long>just(request.searchId);
            } else {
                single = Observable.error(new ApiException(response));
            }
        } catch (JSONException error) {
            single = Observable.error(error);
        } catch (RetrofitError error) {
            single = Observable.error(error);
        }

        return single;
    }
}
