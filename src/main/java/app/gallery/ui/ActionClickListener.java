/*
 * Routes clicks for several unrelated screens through one listener: kind picks a branch, and
 * target is cast to the type that branch needs. Kind 0 forwards an add tap from a MyAdsHolder,
 * kind 1 posts a renew event for an ad row, kind 2 opens the phone number editor from settings,
 * and any unmatched kind opens the app store from an update dialog. Kind 3 runs the filter
 * screen's search. It validates price and location, writes the filter values into searchSettings
 * and corrects the sorting. It then saves a search request in the background, tracks the search
 * and opens the search screen.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.listeners.TrackingUtils;
import app.dialog.UpdateDialogFragment;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import app.util.AppUtils;
import app.gallery.SelectableGalleryFragment;
import lastsearch.SearchRequest;
import app.search.filter.SearchFilterPresenter;

import java.util.List;

import rx.schedulers.Schedulers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 3 each expect their own target type, and every other
     * value is handled as the update dialog.
     */
    public final int kind;
    /**
     * Cast by the chosen branch to its expected type, so a target that does not match kind throws
     * ClassCastException at click time.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View view) {
        switch (kind) {
            // Kind 0 comes from MyAdsHolder.bind, and the holder's PhotoItemState view is cast to
            // the SelectableGalleryFragment whose callbacks handle adding a picture.
            case 0: {
                ((SelectableGalleryFragment) ((MyAdsHolder) target).adapterListener.view).fragmentCallbacks.onAddClicked();
                break;
            }
            case 1: {
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) target;
                // Wraps the row's ad result in a RenewedAdResult and posts it on the holder's
                // event bus, so the renewal itself is left to subscribers of that bus.
                MyAdsAdapter.RenewedAdResult result = new MyAdsAdapter.RenewedAdResult(holder.item.adResult);
                holder.eventBus.post(result);
                break;
            }
            case 2: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                // The presenter's settingsView is cast back to the activity that starts the
                // editor.
                ComponentActivity activity = (SettingsActivity) settingsActivity.presenter.settingsView;
                // Request code 1 marks the phone number editor's result when it comes back to
                // onActivityResult of that activity.
                activity.startActivityForResult(new Intent(activity, PhoneNumberEditActivity.class), 1);
                break;
            }
            case 3: {
                AbstractSearchFilterFragment filterFragment = (AbstractSearchFilterFragment) target;
                SearchFilterPresenter presenter = filterFragment.presenter;
                // An invalid price range stops the search with a toast and leaves searchSettings
                // untouched.
                if (presenter.priceInvalid) {
                    Toast.makeText(((AbstractSearchFilterFragment) presenter.view).getActivity(),
                            R.string.filter_price_error, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Location is checked only for a local search. searchTriggered is set before the
                // checks, so it stays true even when a missing or invalid location returns early.
                if (!presenter.wholeCountry) {
                    presenter.searchTriggered = true;
                    if (((AbstractSearchFilterFragment) presenter.view).isLocationMissing()) {
                        ((AbstractSearchFilterFragment) presenter.view).showLocationMissing();
                        return;
                    }
                    if (((AbstractSearchFilterFragment) presenter.view).isLocationInvalid()) {
                        ((AbstractSearchFilterFragment) presenter.view).showLocationInvalid();
                        return;
                    }
                }
                // With no category chosen, the stored category fields keep their earlier values,
                // while the request below falls back to id "0" and the all-categories label.
                Category category = presenter.category;
                if (category != null) {
                    presenter.searchSettings.setCategoryName(category.getCatName());
                    presenter.searchSettings.setCategoryParentId(presenter.category.getCatIconUrl());
                    presenter.searchSettings.setCategoryId(presenter.category.getCatPathNo());
                    presenter.searchSettings.setCategoryParentName(presenter.category.getCatInsertFlags());
                    presenter.searchSettings.setCategoryHasNoPrice(presenter.category.isNoPricing());
                }
                presenter.searchSettings.setNationwide(presenter.wholeCountry);
                GeoInformationItemModel selectedLocation = presenter.location;
                // The location is stored and tracked only when it differs from savedLocation;
                // otherwise the location already in searchSettings is kept and still goes into the
                // request.
                if (selectedLocation != null && !selectedLocation.equals(presenter.savedLocation)) {
                    List<GeoInformationItemModel> recentLocations = presenter.searchSettings.getRecentLocations();
                    // 1-based position among the recent locations, -1 for a location not used before
                    int position = -1;
                    for (int index = 0; index < recentLocations.size(); index++) {
                        if (recentLocations.get(index).equals(presenter.location)) {
                            position = index + 1;
                            break;
                        }
                    }
                    // This is tracked before addRecentLocation, so the label gives the position in
                    // the list as it was. A location found as the second entry gives "2", and one
                    // not found gives "new".
                    presenter.tracker.trackEvent("Search", "Change location",
                            position == -1 ? "new" : String.valueOf(position));
                    presenter.searchSettings.setLocation(presenter.location);
                    presenter.searchSettings.addRecentLocation(presenter.location);
                }
                // A nationwide search stores the fixed radius 999999999 instead of the chosen
                // radius, and the request builder below applies the same rule.
                presenter.searchSettings.setRadius(presenter.wholeCountry ? 999999999 : presenter.radius);
                presenter.searchSettings.setFreeOnly(presenter.priceFree);
                presenter.searchSettings.setOnlyWithImages(presenter.onlyAdsWithImages);
                presenter.searchSettings.setPriceMin(presenter.priceMin);
                presenter.searchSettings.setPriceMax(presenter.priceMax);
                // Page, position and resultsLoaded are reset to their starting values, so no state
                // of an earlier result list carries over.
                presenter.searchSettings.setPage(0);
                presenter.searchSettings.setPosition(0);
                presenter.searchSettings.setResultsLoaded(false);
                // Sorting is corrected before it is stored. 0 becomes 1 for a nationwide search,
                // and 2 or 3 become 1 when only free ads are wanted or the category has no
                // pricing. For example, sorting 3 with priceFree set is stored as 1.
                int sorting = presenter.sorting;
                if (sorting == 0 && presenter.wholeCountry) {
                    presenter.sorting = 1;
                } else if ((sorting == 3 || sorting == 2)
                        && (presenter.priceFree || (presenter.category != null && presenter.category.isNoPricing()))) {
                    presenter.sorting = 1;
                }
                presenter.searchSettings.setCommercial(presenter.commercial);
                presenter.searchSettings.setSorting(presenter.sorting);
                // The sorting key comes from the settings index, read after setSorting has stored
                // the corrected value.
                String sortingKey = SavedSearchModel.SORTINGS[presenter.searchSettings.getSortingIndex()];
                // The request copies the current filter state. For searches started here, type is
                // always "OFWA" and subType is empty.
                SearchRequest.Builder builder = new SearchRequest.Builder();
                builder.searchTerm = presenter.searchSettings.getSearchTerm();
                builder.categoryId = presenter.category == null ? "0" : presenter.category.getCatPathNo();
                builder.categoryName = presenter.category == null
                        ? presenter.context.getString(R.string.all_categories) : presenter.category.getCatName();
                builder.freeOnly = presenter.priceFree;
                builder.radius = !presenter.wholeCountry ? presenter.radius : 999999999;
                builder.type = "OFWA";
                builder.subType = "";
                builder.sorting = sortingKey;
                builder.setLocation(presenter.searchSettings.getLocation());
                builder.priceMin = presenter.priceMin;
                builder.priceMax = presenter.priceMax;
                builder.commercial = presenter.commercial;
                SearchRequest request = new SearchRequest(builder);
                // Saving runs on the io scheduler with no result handling, and the subscription is
                // kept on the presenter.
                presenter.saveSubscription = presenter.searchRepository.saveSearch(request)
                        .subscribeOn(Schedulers.io()).subscribe();
                // Settings are saved before the search screen is opened.
                presenter.searchSettings.save();
                presenter.tracker.trackScreen(presenter.searchSettings.getSearchLabel());
                // The event label is the search label followed by the tracking details built from
                // the same settings.
                presenter.tracker.trackEvent("Search", "Search execution",
                        presenter.searchSettings.getSearchLabel() + TrackingUtils.buildSearchLabel(presenter.searchSettings));
                AbstractMainActivity.openSearch(((AbstractSearchFilterFragment) presenter.view).getActivity());
                break;
            }
            default: {
                // Every kind other than 0 to 3 lands here, so target must then be an
                // UpdateDialogFragment.
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                dialog.tracker.trackEvent("Customer", "Update App", "");
                Context context = dialog.getContext();
                Intent intent = AppUtils.createStoreIntent(context);
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it,
                // and NEW_DOCUMENT opens it as its own entry in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(intent);
                // The dialog is dismissed only after its context has been taken and the store
                // intent has been sent.
                dialog.dismiss();
                break;
            }
        }
    }
}
