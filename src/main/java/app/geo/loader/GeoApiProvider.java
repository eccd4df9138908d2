/*
 * The nested holder's static INSTANCE is one shared provider, created when the holder class is
 * first used; get still builds a new mapper each time.
 */
package app.geo.loader;

import javax.inject.Provider;

/**
 * Provides new {@link GeoInformationMapper} instances.
 */
public final class GeoApiProvider implements Provider {
    public static final class GeoApiProviderHolder {
        public static final GeoApiProvider INSTANCE = new GeoApiProvider();
    }

    @Override
    public final Object get() {
        return new GeoInformationMapper();
    }
}
