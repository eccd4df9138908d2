/*
 * Handles a pick from the location suggestions: it hides the keyboard and, if the item is a
 * GeoInformationItemModel, stores it as the field's location and reports it to the listener.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationAutoCompleteTextView view;

    public LocationItemClickListener(LocationAutoCompleteTextView view) { this.view = view; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LocationAutoCompleteTextView this_ = this.view;
        AppUtils.hideKeyboard(this_);
        Object item = adapterView.getItemAtPosition(position);
        // Other item types are ignored and the stored location stays as it was, though the
        // keyboard is still hidden.
        if (item instanceof GeoInformationItemModel) {
            this_.location = (GeoInformationItemModel) item;
            LocationAutoCompleteTextView.LocationAutoCompleteListener listener = this_.listener;
            if (listener != null) listener.onLocationSelected(this_.location);
        }
    }
}
