/*
 * Routes taps on quick-search rows by kind. For kind 0 it rebuilds a last search: each stored
 * filter is written into the presenter's settings, the stored location ids are parsed and saved,
 * the search is recorded in the background, the event is tracked and the results are opened. Any
 * other kind posts a delayed category action to the row view's handler. The kind must match the
 * holder and payload given to the constructor.
 */
package search.quicksearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.ExploreCategoryAdapter;
import app.navigation.DeferredAction;
import app.profile.listeners.SavedSearchKeyBuilder;
import app.search.filter.QuickSearchPresenter;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LastSearchViewHolder;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import lastsearch.CategoryItem;
import lastsearch.LastSearchModel;

import rx.schedulers.Schedulers;

public final class SearchResultClickListener implements View.OnClickListener
{
    public final RecyclerView.ViewHolder holder;
    /**
     * A LastSearchModel for kind 0, a CategoryItem for any other kind.
     */
    public final Object payload;
    public final int kind;

    public SearchResultClickListener( RecyclerView.ViewHolder holder, Object payload, int kind )
    {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void onClick( View v )
    {
        // Kind 0 needs a LastSearchViewHolder and a LastSearchModel. Every other kind
        // needs an ExploreCategoryHolder and a CategoryItem. A mismatched pair throws
        // ClassCastException.
        switch ( kind )
        {
            case 0:
            {
                LastSearchViewHolder h = (LastSearchViewHolder) holder;
                LastSearchModel p = (LastSearchModel) payload;
                // Without a clear listener, or without a listener on that adapter, the tap does
                // nothing.
                if ( h.clearListener != null )
                {
                    DetailAdapter.Listener l = ((DetailAdapter) h.clearListener).listener;
                    if ( l != null )
                    {
                        DetailQuickSearchFragment f = (DetailQuickSearchFragment) l;
                        f.searchMode = 3;
                        QuickSearchPresenter presenter = f.presenter;
                        presenter.tracker.resolveCategory( p.categoryId );
                        // The search is reset before the stored path and name are written. Keep the
                        // setters after this call.
                        presenter.settings.resetSearch();
                        presenter.settings.setLastChosenCategoryPathno( p.categoryId );
                        presenter.settings.setLastChosenCategoryName( p.category );
                        // The icon url is set to empty, so no earlier icon stays stored.
                        presenter.settings.setLastChosenCategoryIconUrl("");
                        // The query is written to slot 0.
                        presenter.settings.setLastQuery(0, p.query);
                        presenter.settings.setSearchRadius(p.radius);
                        presenter.settings.setOnlyFreeAds(p.isFree);
                        presenter.settings.setMinPrice(p.minPrice);
                        presenter.settings.setMaxPrice(p.maxPrice);
                        // Whole-country search is switched off whatever was set before.
                        presenter.settings.setSearchWholeCountry(false);
                        String type = p.adType;
                        // A missing value falls back to 0 here and for customer type, and to 1 for
                        // sorting; a present value is looked up in the matching code map.
                        presenter.settings.setAdType(type != null ? SavedSearchModel.AD_TYPE_CODES.get(type) : 0);
                        type = p.customerType;
                        presenter.settings.setCustomerType(type != null ? SavedSearchModel.CUSTOMER_TYPE_CODES.get(type) : 0);
                        type = p.sorting;
                        presenter.settings.setSearchSorting(type != null ? SavedSearchModel.SORTING_CODES.get(type) : 1);
                        presenter.settings.setOnlyAdsWithImagesSearch( p.isOnlyAdsWithImages );
                        // The fields are filled the way saveSearchLocation stores them: districtId
                        // holds the city id, regionId the zip code id, cityId the suburb id,
                        // zoomLevel and precision the vtlat and vtlon values.
                        GeoInformationItemModel loc = new GeoInformationItemModel();
                        // ids that are missing or not numeric stay null
                        String raw = p.cityId;
                        // For example, cityId "4711" gives districtId 4711.
                        Integer number = null;
                        try
                        {
                            number = Integer.valueOf( raw );
                        }
                        catch ( NumberFormatException ignored )
                        {
                        }
                        loc.districtId = number;
                        loc.title = p.cityName;
                        raw = p.zipCodeId;
                        number = null;
                        try
                        {
                            number = Integer.valueOf( raw );
                        }
                        catch ( NumberFormatException ignored )
                        {
                        }
                        loc.regionId = number;
                        loc.prefix = p.zipCode;
                        raw = p.suburbId;
                        number = null;
                        try
                        {
                            number = Integer.valueOf( raw );
                        }
                        catch ( NumberFormatException ignored )
                        {
                        }
                        loc.cityId = number;
                        loc.suffix = p.suburbName;
                        raw = p.vtLat;
                        number = null;
                        try
                        {
                            number = Integer.valueOf( raw );
                        }
                        catch ( NumberFormatException ignored )
                        {
                        }
                        loc.zoomLevel = number;
                        raw = p.vtLon;
                        number = null;
                        try
                        {
                            number = Integer.valueOf( raw );
                        }
                        catch ( NumberFormatException ignored )
                        {
                        }
                        loc.precision = number;
                        presenter.settings.saveSearchLocation(loc);
                        presenter.settings.setNewNearbySearch(false);
                        // The last search is inserted on the io scheduler, and the subscription is
                        // kept on the presenter.
                        presenter.searchSubscription = presenter.searchUseCase.insertSearchAsync(p).subscribeOn(Schedulers.io()).subscribe();
                        presenter.tracker.resolveCategory(presenter.settings.getLastChosenCategoryPathno());
                        // The tracked label is "Last Search" followed by the key built from the
                        // settings just written.
                        presenter.tracker.trackEvent("Search", "Search execution", "Last Search" + SavedSearchKeyBuilder.buildSearchKey(presenter.settings));
                        // Opens the results only after every setting and the location have been
                        // stored.
                        AbstractMainActivity.openSearch(((DetailQuickSearchFragment) presenter.view).getActivity());
                    }
                }
                break;
            }
            default:
            {
                ExploreCategoryAdapter.ExploreCategoryHolder h = (ExploreCategoryAdapter.ExploreCategoryHolder) holder;
                CategoryItem i = (CategoryItem) payload;
                // The category action runs 100 ms later on the row view's handler, with code 2,
                // the holder and the item.
                h.rootView.getHandler().postDelayed(new DeferredAction( 2, h, i ), 100 );
            }
        }
    }

}
