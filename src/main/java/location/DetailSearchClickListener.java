/*
 * Dismisses the location error dialog and passes the finder's pendingSource and requestCode to
 * onAddress on its callbacks.
 */
package location;

import android.content.DialogInterface;

import errors.SearchError;

/**
 * The button of the location error dialog: the user enters the location by hand instead.
 */
public final class DetailSearchClickListener implements DialogInterface.OnClickListener {

    public final LocationFinder finder;
    public final SearchError error;

    public DetailSearchClickListener(LocationFinder finder, SearchError error) {
        this.finder = finder;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // finder.callbacks must still be set here; this line has no null check like
        // GeoLookupAction's.
        finder.callbacks.onAddress(finder.pendingSource, finder.requestCode);
    }
}
