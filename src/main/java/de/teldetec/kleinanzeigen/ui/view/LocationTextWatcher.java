/*
 * Reacts to typed edits in a LocationAutoCompleteTextView: it skips text set by picking a
 * suggestion, otherwise tells the view's listener the field is ready and asks the view to show
 * history depending on whether the text is empty.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.text.Editable;
import android.text.TextUtils;

import app.util.TextWatcherAdapter;

public final class LocationTextWatcher extends TextWatcherAdapter {

    public final LocationAutoCompleteTextView locationView;

    public LocationTextWatcher(LocationAutoCompleteTextView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (locationView.isPerformingCompletion()) {
            // Ignore updates caused by the autocompletion
            return;
        }
        if (locationView.listener != null) {
            locationView.listener.onAutoCompleteReady(locationView);
        }
        // Passes true only when the text is null or empty, so any typed character yields false.
        locationView.showHistory(TextUtils.isEmpty(s));
    }

}
