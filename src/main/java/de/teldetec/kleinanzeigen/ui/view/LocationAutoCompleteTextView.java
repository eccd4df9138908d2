/*
 * Location input that switches between two suggestion lists: a geo lookup adapter created once the
 * view is attached, and a history adapter filled from stored search locations. Type and country
 * set before attachment wait in the pending fields and are copied onto the adapter and its filter
 * in onAttachedToWindow. After attachment they go straight to the adapter. The chosen location is
 * held in location, and the click, text and touch listeners built on attach receive this view.
 */
package de.teldetec.kleinanzeigen.ui.view;

import java.util.Objects;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;


import app.injection.ComponentProvider;
import app.network.AppPreferences;
import app.ui.listeners.LocationItemClickListener;
import app.ui.listeners.LocationTouchListener;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.List;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import search.quicksearch.GeoAutoCompleteAdapter;
import search.quicksearch.LocationHistoryAdapter;

/**
 * Auto complete location text view with history suggestions
 */

public class LocationAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public String pendingType;
    public String pendingCountry;
    public GeoAutoCompleteAdapter adapter;
    public LocationHistoryAdapter historyAdapter;
    public static final int INITIAL_STATE = 0;
    public GeoInformationItemModel location;
    public AppPreferences repository;
    public LocationAutoCompleteListener listener;
    public boolean disableShowHistory;

    public ComponentProvider geoHelper;

    /**
     * Listener for location changes
     */
    public interface LocationAutoCompleteListener {

        void onLocationSelected(GeoInformationItemModel location);

        void onAutoCompleteReady(LocationAutoCompleteTextView view);
    }

    public LocationAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isTextChanged() {
        // The trimmed text is compared case-insensitively with the location's string form; with no
        // location, any non-blank text counts as changed.
        String text = getText().toString().trim();
        if (location == null) {
            return !TextUtils.isEmpty(text);
        }
        return !location.toString().equalsIgnoreCase(text);
    }

    public final void showHistory(boolean history) {
        // With history disabled, neither branch runs and the current adapter stays in place.
        if (disableShowHistory) return;
        if (history) {
            List<GeoInformationItemModel> pastLocations = repository.getSearchLocationHistory();
            // An empty history leaves the current adapter unchanged and shows no drop-down.
            if (!pastLocations.isEmpty()) {
                // The history adapter is built once and then reused, so a later call does not hand
                // it the newly read list.
                if (historyAdapter == null) {
                    historyAdapter = new LocationHistoryAdapter(getContext(), pastLocations);
                }
                setAdapter(historyAdapter);
                showDropDown();
            }
        } else {
            // Restores the geo adapter, which is null until the view is attached.
            setAdapter(adapter);
        }
    }

    public GeoInformationItemModel getSelectedLocation() {
        return location;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dependencies are fetched on attach, so repository is null until then and showHistory
        // needs an attached view.
        AppComponent appComponent = AppComponentHolder.instance.component;
        geoHelper = new ComponentProvider(appComponent);
        AppPreferences preferences = appComponent.preferences();
        Objects.requireNonNull(preferences);
        repository = preferences;
        setOnItemClickListener(new LocationItemClickListener(this));
        addTextChangedListener(new LocationTextWatcher(this));
        setOnTouchListener(new LocationTouchListener(this));
        adapter = new GeoAutoCompleteAdapter(getContext(),geoHelper);
        // Applies a type or country that was set before the adapter existed.
        adapter.searchToken = pendingType;
        if (!TextUtils.isEmpty(pendingCountry)) {
            ((GeoAutoCompleteAdapter.GeoFilter) adapter.getFilter()).areaFilter = pendingCountry;
        }
        setAdapter(adapter);
    }

    public void setCountry(String country) {
        if (adapter == null) {
            // Before attachment, the value waits here until onAttachedToWindow applies it.
            pendingCountry = country;
        } else {
            ((GeoAutoCompleteAdapter.GeoFilter) adapter.getFilter()).areaFilter = country;
        }
    }

    public void setDisableShowHistory(boolean disableShowHistory) {
        this.disableShowHistory = disableShowHistory;
    }

    public void setLocation(GeoInformationItemModel area) {
        location = area;
        // Removing the adapter while the text is set keeps the text change from running the
        // adapter's filtering; the geo adapter is put back afterwards.
        setAdapter(null);
        setText(area == null ? "" : area.toString());
        setAdapter(adapter);
    }

    public void setLocationAutoCompleteListener(LocationAutoCompleteListener l) {
        listener = l;
    }

    public void setType(String type) {
        if (adapter == null) {
            pendingType = type;
        } else {
            adapter.searchToken = type;
        }
    }
}
