/*
 * Keeps the filter screen's state in public fields and pushes it to the fragment through the
 * update methods, most of which end by refreshing the filter badge. User actions (price edits, the
 * location mode, a picked or found place) change a field, redraw the affected part and then call
 * requestResultCount. That method counts matching ads on an IO thread and shows the number on the
 * main thread. The LocationFinder callbacks feed a device position into the same path. The view
 * field must be set before any method runs, since fragment() casts it without a check.
 */
package filter;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ads.AdListResponse;

import app.geo.GeoPoint;
import app.geo.MarkerModel;
import app.geo.loader.GeoInfoLoaderContext;
import app.map.GoogleMapImpl;
import app.map.MapWrapper;
import app.network.AppPreferences;
import app.search.SearchLocalStore;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import app.listeners.SearchFilterView;

import errors.SearchError;

import location.LocationFinder;

import radius.RadiusCircle;

import subscriptions.Disposables;

/**
 * State and rules of the search filter screen: category, price, location and radius, the image
 * filter, and the number of ads the filter finds. The view is always the AbstractSearchFilterFragment;
 * nothing is stored in the preferences until the search is started.
 */
public abstract class AbstractSearchFilterPresenter implements LocationFinder.LocationCallbacks,
        LocationAutoCompleteTextView.LocationAutoCompleteListener {

    /**
     * One stretch of the radius slider: values from start (inclusive) to end (exclusive) in
     * increments of step.
     */
    public static final class RadiusStep {
        public final int start;
        public final int end;
        public final int step;

        public RadiusStep(int start, int end, int step) {
            this.start = start;
            this.end = end;
            this.step = step;
        }
    }

    /**
     * The slider offers 5 to 50 km in steps of 5, up to 100 km in steps of 10 and up to 500 km in
     * steps of 50; the last end, 500, is the largest radius.
     */
    public static final ArrayList<RadiusStep> RADIUS_STEPS = new ArrayList<>();

    static {
        // With exclusive ends the stretches give 9, 5 and 8 values: 5 to 45, 50 to 90 and 100 to
        // 450. So 500 comes only from the last end.
        RADIUS_STEPS.add(new RadiusStep(5, 50, 5));
        RADIUS_STEPS.add(new RadiusStep(50, 100, 10));
        RADIUS_STEPS.add(new RadiusStep(100, 500, 50));
    }

    public SearchFilterView view;
    public Context context;
    public AppPreferences preferences;
    public AnalyticsTracker tracker;
    public GeoInfoLoaderContext locationRepository;
    public SearchLocalStore searchLocalStore;
    public SearchLocalStore searchRepository;
    public SearchSettings searchSettings;
    /**
     * Receives the errors passed to onLocationError, so it must be set before a lookup can fail.
     */
    public LocationFinder locationFinder;

    /**
     * Once set, count results that arrive after the screen is gone no longer touch the fragment.
     */
    public boolean destroyed;
    public boolean wholeCountry;
    public boolean priceFree;
    /**
     * Set by onPriceChanged; while true, every finished count leaves the start button disabled.
     */
    public boolean priceInvalid;
    /**
     * Passed to setLoading when a count starts, so it decides whether the fragment shows loading
     * at that point.
     */
    public boolean startButtonVisible;
    public boolean loading;
    public boolean onlyAdsWithImages;
    public boolean searchTriggered;
    /**
     * Radius in km. drawSearchCircle multiplies it by 1000 for metres, and countAds sends it
     * unchanged as the distance.
     */
    public int radius;
    /**
     * Index into SavedSearchModel.AD_TYPES; out-of-range values make countAds send "OFWA".
     */
    public int adType;
    public int sorting;
    public int commercial;
    public String priceMin;
    public String priceMax;
    public Category category;
    public GeoInformationItemModel savedLocation;
    public GeoInformationItemModel location;

    /**
     * At most one count runs, because requestResultCount unsubscribes this before starting a new
     * one.
     */
    public Subscription countSubscription;
    public Subscription locationSubscription;
    public Subscription saveSubscription;

    /**
     * A view of another type makes every caller throw ClassCastException, and a null view fails
     * with NullPointerException at first use.
     */
    public final AbstractSearchFilterFragment fragment() {
        return (AbstractSearchFilterFragment) view;
    }

    /**
     * Categories flagged as having no pricing hide and ignore the price filter; with no category
     * the price filter applies.
     */
    public final boolean isNoPriceCategory() {
        return category != null && category.isNoPricing();
    }

    /**
     * Price fields show only for categories with prices; the free-only switch disables them.
     */
    public final void updatePrice() {
        AbstractSearchFilterFragment fragment = fragment();
        fragment.setPriceGroupVisible(!isNoPriceCategory());
        fragment.setPriceFree(priceFree);
        // Free-only disables the min and max fields but keeps their text, which countAds then
        // leaves out.
        fragment.setPriceFieldsEnabled(!priceFree);
        fragment.bindPriceMin(priceMin);
        fragment.bindPriceMax(priceMax);
        updateFilterCount();
    }

    public final void updateCategory() {
        // Precondition: category is not null, since its name and icon URL are read directly.
        fragment().setCategory(category.getCatName(), category.getCatIconUrl());
        updateFilterCount();
    }

    public final void updateRadius() {
        // Unlike updateLocation, this neither redraws the circle nor refreshes the badge or count,
        // so callers that change the radius must do those themselves.
        fragment().setAreaRadiusRange(radius);
    }

    /**
     * Shows the chosen mode, whole country or around the entered place, and the place itself.
     */
    public final void updateLocation() {
        AbstractSearchFilterFragment fragment = fragment();
        fragment.selectLocationMode(wholeCountry);
        fragment.setLocationModeVisible(!wholeCountry);
        // A null location leaves the address shown before in place.
        if (location != null) {
            fragment.setAddressLocation(location);
        }
        // Whole-country mode and places lacking latitude or longitude skip the map drawing.
        if (!wholeCountry && hasLocationCoordinates()) {
            drawSearchCircle();
        }
        updateFilterCount();
    }

    public final boolean hasValidLocation() {
        return location != null && location.hasValidZoomAndPrecision();
    }

    public final boolean hasLocationCoordinates() {
        return location != null && location.latitude != null && location.longitude != null;
    }

    /**
     * Draws the search area on the map once the map is ready: a marker at the place and a circle
     * of the radius around it.
     */
    public final void drawSearchCircle() {
        AbstractSearchFilterFragment fragment = fragment();
        GoogleMapImpl map = fragment.radiusOverlay;
        // Returns without drawing while the overlay or its map is not ready, or the place lacks
        // coordinates.
        if (map == null || map.map == null || !hasLocationCoordinates()) {
            return;
        }
        // Clearing first removes the previous circle and marker, so each call leaves exactly one
        // of each.
        map.map.clear();
        // The radius in km becomes metres for the circle; for example, 25 km gives 25000 m.
        RadiusCircle circle = new RadiusCircle(location.latitude, location.longitude, radius * 1000);
        fragment.radiusCircle = circle;
        CircleOptions options = new CircleOptions()
                .center(new LatLng(circle.latitude, circle.longitude))
                .radius(circle.radiusMeters);
        // Without a style, the circle keeps the map library's default stroke and fill.
        if (fragment.radiusCircleStyle != null) {
            options.strokeColor(fragment.radiusCircleStyle.strokeColor)
                    .strokeWidth(fragment.radiusCircleStyle.strokeWidth)
                    .fillColor(fragment.radiusCircleStyle.fillColor);
        }
        fragment.mapWrapper = new MapWrapper(map.map.addCircle(options));
        MarkerModel marker = new MarkerModel();
        marker.position = new GeoPoint(circle.latitude, circle.longitude);
        marker.title = location.toString();
        fragment.marker = map.addMarker(marker);
        // The camera centres on the place at the zoom from zoomFor; a 25 km radius gives about
        // 8.68.
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(circle.latitude, circle.longitude), zoomFor(radius)));
    }

    /**
     * Zoom level at which the circle of the radius fits the map: 11 for 5 km, one less for each
     * doubling.
     */
    public static float zoomFor(int radiusKm) {
        // Zoom is 11 minus log2(radius / 5): 20 km gives 11 - 2 = 9, and 500 km about 4.36. Radii
        // below 1, including 0, are treated as 1 km, which gives about 13.32, so the logarithm
        // never sees zero.
        return (float) (11.0 - Math.log(Math.max(radiusKm, 1) / 5.0) / Math.log(2.0));
    }

    /**
     * Counts the active filters for the toolbar badge: category, price, image filter and a
     * location search. The reset button shows while any is set.
     */
    public final void updateFilterCount() {
        int count = 0;
        // A category counts only when its path number is non-empty and not "0".
        if (category != null && !TextUtils.isEmpty(category.getCatPathNo()) && !"0".equals(category.getCatPathNo())) {
            count++;
        }
        // The price counts when the category allows prices and either free-only is on or a min or
        // max was typed; min and max together count once.
        if (!isNoPriceCategory() && (priceFree || !TextUtils.isEmpty(priceMin) || !TextUtils.isEmpty(priceMax))) {
            count++;
        }
        if (onlyAdsWithImages) {
            count++;
        }
        // Any search around a place counts, even before a place is chosen. For example, a
        // category, free-only and a place search give 3.
        if (!wholeCountry) {
            count++;
        }
        AbstractSearchFilterFragment fragment = fragment();
        // The listener gets the number and whether it is above zero; with no listener set, the
        // count is not reported.
        if (fragment.settingsListener != null) {
            fragment.settingsListener.onIntSettingChanged(count);
            fragment.settingsListener.onBooleanSettingChanged(count > 0);
        }
    }

    public final void performSearch() {
        requestResultCount();
    }

    /**
     * Asks the server how many ads the current filter finds and shows the number on the start
     * button. A running request is replaced.
     */
    public final void requestResultCount() {
        // Dropping the previous subscription first means a slower earlier answer cannot overwrite
        // a newer count.
        Disposables.unsubscribe(countSubscription);
        loading = true;
        fragment().setLoading(startButtonVisible);
        // countAds makes a blocking network call, so it runs on the IO scheduler; the result is
        // handled on the main thread, where the fragment may be touched.
        countSubscription = Observable.fromCallable(this::countAds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // loading is reset before the destroyed check, so it never stays true after
                    // the screen is gone.
                    loading = false;
                    if (destroyed) {
                        return;
                    }
                    fragment().setLoading(false);
                    fragment().setFilterResultCount(count);
                    // The button stays disabled while the prices are invalid, whatever the count.
                    fragment().setStartButtonEnabled(!priceInvalid);
                }, error -> {
                    loading = false;
                    if (destroyed) {
                        return;
                    }
                    // On failure the count shown before stays; only loading and the button state
                    // are refreshed.
                    fragment().setLoading(false);
                    fragment().setStartButtonEnabled(!priceInvalid);
                });
    }

    /**
     * One request for a single ad with the filter's parameters; the total hits are the count.
     */
    public final Integer countAds() {
        String catId = category == null ? null : category.getCatPathNo();
        // Free-only sends price "FREE" and drops min and max. In a no-price category, price, min
        // and max are all left out, and empty typed values are sent as null.
        String price = priceFree && !isNoPriceCategory() ? "FREE" : null;
        String min = priceFree || isNoPriceCategory() ? null : emptyToNull(priceMin);
        String max = priceFree || isNoPriceCategory() ? null : emptyToNull(priceMax);
        String vtlat = null;
        String vtlong = null;
        Integer distance = null;
        // Location parameters go out only for a search around a place that has zoomLevel and
        // precision. These are sent as vtlat and vtlong, with the radius as the distance;
        // otherwise all three are null.
        if (!wholeCountry && location != null && location.zoomLevel != null && location.precision != null) {
            vtlat = String.valueOf(location.zoomLevel);
            vtlong = String.valueOf(location.precision);
            distance = radius;
        }
        // A negative or too large adType falls back to "OFWA".
        String classType = adType >= 0 && adType < SavedSearchModel.AD_TYPES.length ? SavedSearchModel.AD_TYPES[adType] : "OFWA";
        // Besides the filter fields, the request carries the last query and the device id from the
        // preferences, and sends "images" when only ads with pictures are wanted.
        AdListResponse response = locationRepository.api.getAds(preferences.getLastQuery(), price, min, max, classType,
                null, catId, vtlat, vtlong, null, null, onlyAdsWithImages ? "images" : null, distance, 1, null, 1,
                preferences.getDeviceId(), null, null);
        // A response without a result counts as 0 ads. An exception thrown by the call reaches the
        // error branch of requestResultCount instead.
        return response.hasResult() ? response.getResult().getTotalCount() : 0;
    }

    public static String emptyToNull(String value) {
        // Turns "" and null into null, so empty fields are not sent as parameters.
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Stores the typed prices; a maximum below the minimum is marked invalid and warned about.
     */
    public final void onPriceChanged(String min, String max) {
        priceMin = min;
        priceMax = max;
        boolean invalid = false;
        try {
            // Only a max strictly below the min is invalid, for example min 100 and max 50; equal
            // values and a single filled field pass.
            invalid = !TextUtils.isEmpty(min) && !TextUtils.isEmpty(max) && Double.parseDouble(max) < Double.parseDouble(min);
        } catch (NumberFormatException e) {
            // Text that does not parse as a number is not flagged; it is still stored and later
            // sent as typed.
            invalid = false;
        }
        priceInvalid = invalid;
        if (invalid) {
            fragment().showPriceWarning();
        } else {
            fragment().clearPriceMaxError();
        }
        // Every price change triggers a new count, even an invalid one; the start button then
        // stays disabled.
        updateFilterCount();
        requestResultCount();
    }

    /**
     * Chooses the location mode: true searches the whole country, false around the entered place.
     */
    public final void applyFilters(boolean nationwide) {
        wholeCountry = nationwide;
        updateLocation();
        // Switching to a place search without a place moves focus to the address field; the count
        // still runs, without location parameters.
        if (!nationwide && location == null) {
            fragment().focusAddress();
        }
        requestResultCount();
    }

    @Override
    public final void onLocationSelected(GeoInformationItemModel selected) {
        // A place picked from the suggestions replaces the current one but keeps the location mode
        // as it was.
        location = selected;
        fragment().clearAddressError();
        updateLocation();
        requestResultCount();
    }

    @Override
    public final void onAutoCompleteReady(LocationAutoCompleteTextView view) {
    }

    @Override
    public final void onAddress(String source, int requestCode) {
        // Moves focus to the address field so the user can type a place.
        fragment().focusAddress();
    }

    @Override
    public final void onLocation(GeoInformationItemModel found) {
        // A found device position also switches to a search around that place, unlike a suggestion
        // pick.
        location = found;
        wholeCountry = false;
        updateLocation();
        requestResultCount();
    }

    @Override
    public final void onLocationError(int requestCode, SearchError error) {
        // Errors are handed to the LocationFinder, which presents them.
        locationFinder.showErrorFor(error);
    }

    @Override
    public final void onLocationStart() {
        // The map's progress indicator spans one location lookup: it is shown here and hidden in
        // onLocationEnd.
        fragment().setMapProgressVisible(true);
    }

    @Override
    public final void onLocationEnd() {
        fragment().setMapProgressVisible(false);
    }
}
