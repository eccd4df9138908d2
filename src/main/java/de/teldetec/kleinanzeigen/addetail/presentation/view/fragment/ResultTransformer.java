package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import rx.functions.Func1;
import rx.Observable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiException;
import repository.AutoPushRepository;
import pushaction.AutoPushActionResult;
import pushaction.AutoPushActionResponse;
import autopushmodel.AutoPushSettings;
import app.registration2.RegistrationDependencies;
import app.registration.RegistrationResponse;
import app.registration.RegistrationSaveResult;
import kc.RemSearchList;
import kc.RemSearchResponse;
import kc.RemSearchResult;
import kc.SavedSearch;
import app.savedsearch.mapper.SavedSearchMapper;
import app.savedsearches.model.SavedSearchPage;
import app.search.SavedSearchRepository;

import de.teldetec.kleinanzeigen.data.webservice.model.registration.SaveRegistrationResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Refresh listener for the customer ads list and transformer of service responses;
 * the type picks the action.
 */
public final class ResultTransformer implements SwipeRefreshLayout.OnRefreshListener, Func1 {

  /**
   * 0 is the swipe refresh of the customer ads list. In call(), 1 handles registration, 2 handles
   * auto-push and any other value handles saved searches. source must have the type that
   * matches.
   */
  public final int type;

  public final Object source;

  public ResultTransformer(final int type, Object source) {
    this.type = type;
    this.source = source;
  }

  @Override
  public final void onRefresh() {
    AbstractMoreAdsFromCustomerFragment fragment = (AbstractMoreAdsFromCustomerFragment) this.source;
    // Hides the swipe spinner at once, empties the list, then reloads with the refresh flag set to
    // true.
    fragment.swipeView.setRefreshing(false);
    fragment.adapter.clearAds();
    fragment.adPresenter.loadAds(fragment.getCustomerNumber(), true);
  }

  /**
   * Transforms the given service response into an observable of its model.
   *
   * @param serviceResponse The response to transform
   *
   * @return the observable with the model or the error
   */
  @Override
  public final Object call(final Object serviceResponse) {
    switch (this.type) {
      case 1: {
        RegistrationDependencies provideRegistrationDetailMapper = (RegistrationDependencies) this.source;
        RegistrationResponse registrationResponse = (RegistrationResponse) serviceResponse;
        Observable result;
        // Success needs both valid and successful. The ApiException flag is true only when
        // the response is invalid.
        if (registrationResponse.isValid() && registrationResponse.isSuccess()) {
          SaveRegistrationResultModel model = new SaveRegistrationResultModel();
          RegistrationSaveResult saveRegistrationResult = registrationResponse.serviceResult.saveRegistrationResult;
          model.statusCode = saveRegistrationResult.elmid;
          model.success = saveRegistrationResult.success;
          result = Observable.just(model);
        } else {
          boolean noResult = !registrationResponse.isValid();
          result = Observable.error(new ApiException(registrationResponse, noResult));
        }
        return result;
      }
      case 2: {
        AutoPushRepository autoPushRepository = (AutoPushRepository) this.source;
        AutoPushActionResponse autoPushResponse = (AutoPushActionResponse) serviceResponse;
        Observable result;
        if (autoPushResponse.isValid() && autoPushResponse.isSuccess()) {
          // A successful response without serviceResult throws, instead of returning an error
          // observable.
          if (autoPushResponse.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
          }
          AutoPushSettings settings = new AutoPushSettings();
          AutoPushActionResult autoPushActionResult = autoPushResponse.serviceResult.autoPushActionResult;
          // A missing action result still yields default AutoPushSettings, wrapped as success.
          if (autoPushActionResult != null) {
            settings.active = autoPushActionResult.autoPushActive;
            settings.frequency = autoPushActionResult.autoPushFrequency;
            settings.header = autoPushActionResult.autoPushHeader;
            settings.headerColour = autoPushActionResult.autoPushHeaderColour;
            settings.description = autoPushActionResult.autoPushDescription;
          }
          result = Observable.just(settings);
        } else {
          result = Observable.error(new ApiException(autoPushResponse));
        }
        return result;
      }
      default: {
        final SavedSearchRepository repository = (SavedSearchRepository)this.source;
        final RemSearchResponse remSearchResponse = (RemSearchResponse)serviceResponse;
        Observable result;
        if(remSearchResponse.isSuccess()) {
          final RemSearchResult serviceResult = remSearchResponse.serviceResult;
          // A successful but invalid response, or one without a result set, gives an empty
          // observable instead of an error.
          if(remSearchResponse.isValid() && (serviceResult != null) && (serviceResult.remSearchResultSet != null)) {
            final RemSearchList serviceResultSet = remSearchResponse.serviceResult.remSearchResultSet;
            final int totalCount = serviceResultSet.count;
            // totalhits is what SavedSearchPage receives as its first argument.
            final int maxPages = serviceResultSet.totalhits;
            final List<SavedSearch> remSearches = serviceResultSet.remSearches;
            // remSearches must be non-null. An empty list gives a page with no saved searches.
            final ArrayList savedSearchModels = new ArrayList(remSearches.size());

            for(final SavedSearch remSearch : remSearches) {
              savedSearchModels.add(SavedSearchMapper.toSavedSearchModel(remSearch));
            }
            final SavedSearchPage savedSearchPageList = new SavedSearchPage(maxPages, savedSearchModels);
            return Observable.just(savedSearchPageList);
          }
          result = Observable.empty();
        } else {
          result = Observable.error(new ApiException(remSearchResponse));
        }
        return result;
      }
    }
  }


}
