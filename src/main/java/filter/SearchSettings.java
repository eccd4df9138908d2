/*
 * Holds no search state itself: each setter writes its value straight into the AppPreferences it
 * was given, and each getter reads a slot back from there. The filter screen calls the setters one
 * by one and then save(), and the results screen reads the same slots afterwards. Some slots hold
 * other data than their setter names suggest. setPage, setPosition and setResultsLoaded only keep
 * the filter screen's call sequence intact.
 */
package filter;

import java.util.List;

import app.network.AppPreferences;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

/**
 * The stored search as the filter screen writes it when the search is started. Every setter writes
 * through to the app preferences at once.
 */
public final class SearchSettings {

    /**
     * Every method goes through this reference, so it must be non-null before any call.
     */
    public final AppPreferences preferences;

    public SearchSettings(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void setCategoryName(String name) {
        preferences.setLastChosenCategoryName(name);
    }

    /**
     * This version's categories know no parent; the slot holds the category's icon URL.
     */
    public void setCategoryParentId(String iconUrl) {
        preferences.setLastChosenCategoryIconUrl(iconUrl);
    }

    public void setCategoryId(String pathNo) {
        // This is the same slot getSearchLabel reads, so the label is always the last path number
        // passed here.
        preferences.setLastChosenCategoryPathno(pathNo);
    }

    /**
     * This version's categories know no parent; the slot holds the category's type flags.
     */
    public void setCategoryParentName(String type) {
        preferences.setLastChosenCategoryType(type);
    }

    public void setCategoryHasNoPrice(boolean noPrice) {
        preferences.setLastChosenCategoryIsNoPrice(noPrice);
    }

    public void setNationwide(boolean nationwide) {
        preferences.setSearchWholeCountry(nationwide);
    }

    public List<GeoInformationItemModel> getRecentLocations() {
        // Returns the history list held by the preferences; addRecentLocation is the method here
        // that feeds it.
        return preferences.getSearchLocationHistory();
    }

    public void setLocation(GeoInformationItemModel location) {
        // This is the current search location, which getLocation reads back from the same
        // preference store.
        preferences.saveSearchLocation(location);
    }

    public GeoInformationItemModel getLocation() {
        return preferences.getSearchLocation();
    }

    public void addRecentLocation(GeoInformationItemModel location) {
        preferences.addSearchLocation(location);
    }

    public void setRadius(int radius) {
        preferences.setSearchRadius(radius);
    }

    public void setFreeOnly(boolean freeOnly) {
        preferences.setOnlyFreeAds(freeOnly);
    }

    public void setOnlyWithImages(boolean onlyWithImages) {
        preferences.setOnlyAdsWithImagesSearch(onlyWithImages);
    }

    public void setPriceMin(String priceMin) {
        preferences.setMinPrice(priceMin);
    }

    public void setPriceMax(String priceMax) {
        preferences.setMaxPrice(priceMax);
    }

    /**
     * The results screen starts every search at its first page itself; nothing is stored.
     */
    public void setPage(int page) {
    }

    /**
     * The results screen starts every search at the top of its list itself; nothing is stored.
     */
    public void setPosition(int position) {
    }

    /**
     * The results screen reloads on every search itself; nothing is stored.
     */
    public void setResultsLoaded(boolean loaded) {
    }

    public void setCommercial(int customerType) {
        // The int goes in as given; no range or value check happens here.
        preferences.setCustomerType(customerType);
    }

    public void setSorting(int sorting) {
        // Stored as an index and read back unchanged by getSortingIndex.
        preferences.setSearchSorting(sorting);
    }

    public int getSortingIndex() {
        return preferences.getSearchSorting();
    }

    public String getSearchTerm() {
        // Reads the last query slot, which no method of this class writes.
        return preferences.getLastQuery();
    }

    /**
     * The tracking label of the search: the category path number.
     */
    public String getSearchLabel() {
        return preferences.getLastChosenCategoryPathno();
    }

    /**
     * Writes the stored search to disk before the results screen reads it.
     */
    public void save() {
        // commit() blocks until the preferences are written, unlike apply(), so the write has
        // finished when save() returns; an editor without changes is enough to trigger it.
        preferences.getPreferences().edit().commit();
    }
}
