/*
 * Observer for the finder's geo lookup. Success and failure both signal onLocationEnd first. A
 * model then goes to LocationFinder.handleGeoInformation, and a failure is reported as
 * SERVER_ERROR under the finder's request code. Any result is dropped when the finder's callbacks
 * are null.
 */
package location;

import rx.Observer;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;

import errors.SearchError;

/**
 * Ends a geo lookup of the finder: the first location found is handed on, a failed lookup is
 * reported as a server error.
 */
public final class GeoLookupAction implements Observer<GeoInformationModel> {

    public final LocationFinder finder;

    public GeoLookupAction(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The finder may have been released meanwhile.
        if (finder.callbacks == null) {
            return;
        }
        finder.callbacks.onLocationEnd();
        finder.callbacks.onLocationError(finder.requestCode, SearchError.SERVER_ERROR);
    }

    @Override
    public void onNext(GeoInformationModel model) {
        if (finder.callbacks == null) {
            return;
        }
        // The end signal is given before the model is handled, so it always precedes any result
        // that handleGeoInformation reports.
        finder.callbacks.onLocationEnd();
        LocationFinder.handleGeoInformation(finder, model);
    }
}
