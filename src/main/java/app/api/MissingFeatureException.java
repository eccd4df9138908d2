/*
 * Unchecked exception that names a missing Feature; the message is built on each call and not
 * stored.
 */
package app.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // A null feature gives "Missing null", because String.valueOf accepts null.
        return "Missing ".concat(String.valueOf(feature));
    }
}
