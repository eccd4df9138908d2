package app.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.listeners.SavedSearchKeyBuilder;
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
import lastsearch.LastSearchModel;
import app.search.filter.SearchFilterPresenter;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * One listener class shared by several screens. kind picks the branch, and target must be the
 * matching type or the cast throws ClassCastException. 0 takes a MyAdsHolder, 1 an AdViewHolder, 2
 * a SettingsActivity, 3 an AbstractSearchFilterFragment, and any other kind an
 * UpdateDialogFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View view) {
        switch (kind) {
            case 0: {
                ((SelectableGalleryFragment) ((MyAdsHolder) target).adapterListener.view).fragmentCallbacks.onAddClicked();
                break;
            }
            case 1: {
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) target;
                MyAdsAdapter.RenewedAdResult result = new MyAdsAdapter.RenewedAdResult(holder.item.adResult);
                holder.appSettings.post(result);
                break;
            }
            case 2: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                ComponentActivity activity = (SettingsActivity) settingsActivity.presenter.view;
                // Request code 1 identifies this result when the activity gets it back.
                activity.startActivityForResult(new Intent(activity, PhoneNumberEditActivity.class), 1);
                break;
            }
            case 3: {
                AbstractSearchFilterFragment filterFragment = (AbstractSearchFilterFragment) target;
                SearchFilterPresenter presenter = filterFragment.presenter;
                // An invalid price range stops the search with a toast, and nothing is stored.
                if (presenter.priceInvalid) {
                    Toast.makeText(((AbstractSearchFilterFragment) presenter.view).getActivity(),
                            R.string.filter_price_error, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Location checks apply only to local searches. searchTriggered is set even when a
                // check then fails.
                if (!presenter.wholeCountry) {
                    presenter.searchTriggered = true;
                    if (((AbstractSearchFilterFragment) presenter.view).isLocationMissing()) {
                        ((AbstractSearchFilterFragment) presenter.view).showEmptyAddressError();
                        return;
                    }
                    if (((AbstractSearchFilterFragment) presenter.view).isAddressChanged()) {
                        ((AbstractSearchFilterFragment) presenter.view).showUnknownAddressError();
                        return;
                    }
                }
                Category category = presenter.category;
                // Without a category, the stored category fields keep their previous values.
                if (category != null) {
                    presenter.preferences.setLastChosenCategoryName(category.getCatName());
                    presenter.preferences.setLastChosenCategoryIconUrl(presenter.category.getCatIconUrl());
                    presenter.preferences.setLastChosenCategoryPathno(presenter.category.getCatPathNo());
                    presenter.preferences.setLastChosenCategoryType(presenter.category.getCatInsertFlags());
                    presenter.preferences.setLastChosenCategoryIsNoPrice(presenter.category.isNoPricing());
                }
                presenter.preferences.setSearchWholeCountry(presenter.wholeCountry);
                GeoInformationItemModel selectedLocation = presenter.location;
                // Tracking and the recent list change only when the picked location differs from
                // the one the filter opened with.
                if (selectedLocation != null && !selectedLocation.equals(presenter.savedLocation)) {
                    List<GeoInformationItemModel> recentLocations = presenter.preferences.getSearchLocationHistory();
                    // 1-based position among the recent locations, -1 for a location not used before
                    int position = -1;
                    for (int index = 0; index < recentLocations.size(); index++) {
                        if (recentLocations.get(index).equals(presenter.location)) {
                            position = index + 1;
                            break;
                        }
                    }
                    // The label is "new" or the 1-based position; a match at index 1 gives "2".
                    // Position is found before addSearchLocation, so a newly picked location still
                    // tracks as "new".
                    presenter.tracker.trackEvent("Search", "Change location",
                            position == -1 ? "new" : String.valueOf(position));
                    presenter.preferences.saveSearchLocation(presenter.location);
                    presenter.preferences.addSearchLocation(presenter.location);
                }
                // Nationwide searches store radius 999999999 instead of the chosen radius. The
                // stored search below uses the same value.
                presenter.preferences.setSearchRadius(presenter.wholeCountry ? 999999999 : presenter.radius);
                presenter.preferences.setOnlyFreeAds(presenter.priceFree);
                presenter.preferences.setMinPrice(presenter.priceMin);
                presenter.preferences.setMaxPrice(presenter.priceMax);
                int sorting = presenter.sorting;
                // Sorting 0 becomes 1 for nationwide searches. Sortings 2 and 3 become 1 when
                // prices don't apply, either free only or a category without price. This runs
                // before setSearchSorting, so the stored and the remembered sorting agree.
                if (sorting == 0 && presenter.wholeCountry) {
                    presenter.sorting = 1;
                } else if ((sorting == 3 || sorting == 2)
                        && (presenter.priceFree || (presenter.category != null && presenter.category.isNoPricing()))) {
                    presenter.sorting = 1;
                }
                presenter.preferences.setCustomerType(presenter.commercial);
                presenter.preferences.setSearchSorting(presenter.sorting);
                // The key index comes from the preferences, so it reflects the sorting just set.
                String sortingKey = SavedSearchModel.SORTINGS[presenter.preferences.getSearchSorting()];
                LastSearchModel.LastSearchValues builder = new LastSearchModel.LastSearchValues();
                builder.query = presenter.preferences.getLastQuery();
                // Without a category the search uses id "0" and the localized all-categories
                // name.
                builder.categoryId = presenter.category == null ? "0" : presenter.category.getCatPathNo();
                builder.category = presenter.category == null
                        ? presenter.context.getString(R.string.all_categories) : presenter.category.getCatName();
                builder.isFree = presenter.priceFree;
                builder.radius = !presenter.wholeCountry ? presenter.radius : 999999999;
                builder.adType = "OFWA";
                builder.customerType = "";
                builder.sorting = sortingKey;
                // Read back from the preferences, so this is the newly set location or else the
                // earlier one.
                builder.copyGeoInformation(presenter.preferences.getSearchLocation());
                builder.minPrice = presenter.priceMin;
                builder.maxPrice = presenter.priceMax;
                LastSearchModel request = new LastSearchModel(builder);
                // The save runs on the io scheduler, and its subscription is kept on the
                // presenter.
                presenter.saveSubscription = presenter.searchLocalStore.insertSearchAsync(request)
                        .subscribeOn(Schedulers.io()).subscribe();
                presenter.tracker.trackScreen(presenter.preferences.getLastChosenCategoryPathno());
                presenter.tracker.trackEvent("Search", "Search execution",
                        presenter.preferences.getLastChosenCategoryPathno() + SavedSearchKeyBuilder.buildSearchKey(presenter.preferences));
                AbstractMainActivity.openSearch(((AbstractSearchFilterFragment) presenter.view).getActivity());
                break;
            }
            default: {
                // Any other kind opens the store listing, then closes the update dialog.
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                dialog.tracker.trackEvent("Customer", "Update App", "");
                Context context = dialog.getContext();
                Intent intent = AppUtils.createStoreIntent(context);
                // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
                // NEW_DOCUMENT opens it as a separate task entry.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(intent);
                dialog.dismissInternal(false, false);
                break;
            }
        }
    }
}
