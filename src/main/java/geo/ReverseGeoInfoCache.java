/*
 * Returns reverse geo information for a coordinate pair. It first reads a per-coordinate file in
 * the app's files directory and calls the JSON API only when that read gives nothing. The
 * coordinates are formatted into two strings that both name the file and are sent in the request,
 * so equal strings share one entry. On a miss the device geocoder, when present, supplies a
 * country code for the request.
 */
package geo;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Pair;

import app.serviceresult.ServiceInfo;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.util.AppUtils;

import app.util.GeocoderHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import geoinfo.GeoInfoResponse;

/**
 * Caches reverse geo lookup results in the app's files directory using Java serialization.
 * On a cache miss the result is requested from the web service and written to the cache.
 */
public final class ReverseGeoInfoCache {

    public final TeldetecJsonApi jsonApi;

    public ReverseGeoInfoCache( TeldetecJsonApi jsonApi ) {
        this.jsonApi = jsonApi;
    }

    /**
     * File I/O, the optional geocoder lookup and the service call all run on the calling thread;
     * radius is passed through unchanged.
     */
    public final GeoInfoResponse loadReverseGeoInfo( Context context, double lat, double lng, String radius ) {
        final Pair<String, String> coordinates = AppUtils.toCoordinatePair( lat, lng );
        final String glat = coordinates.first;
        final String glon = coordinates.second;

        // Empty formatted coordinates are rejected before any file is touched.
        if ( TextUtils.isEmpty( glat ) ) {
            throw new IllegalArgumentException( "Parameter 'glat' is mandatory." );
        }
        if ( TextUtils.isEmpty( glon ) ) {
            throw new IllegalArgumentException( "Parameter 'glon' is mandatory." );
        }

        // Example: glat "47.5" and glon "9.7" give the file reverseGeoInfo_47.5-9.7 under
        // getFilesDir().
        final String cacheFileName = glat + "-" + glon;
        final String fullPath = context.getFilesDir().getAbsoluteFile() + "/" + "reverseGeoInfo_" + cacheFileName;
        final File cacheFile = new File( fullPath );
        GeoInfoResponse geoInfoResponse = null;
        if ( cacheFile.exists() ) {
            try {
                FileInputStream fis = new FileInputStream( fullPath );
                BufferedInputStream bis = new BufferedInputStream( fis );
                ObjectInputStream ois = new ObjectInputStream( bis );
                try {
                    // If the read or the cast fails, the exception jumps to the catch before
                    // assignment, geoInfoResponse stays null, and the service is asked instead.
                    geoInfoResponse = (GeoInfoResponse) ois.readObject();
                    // A cached response without service info gets one with resultCode 1, provided
                    // it has a result base to hold it.
                    if ( !geoInfoResponse.hasServiceInfo() ) {
                        ServiceInfo serviceInfo = new ServiceInfo();
                        serviceInfo.resultCode = 1L;
                        if ( geoInfoResponse.getResultBase() != null ) {
                            geoInfoResponse.getResultBase().serviceInfo = serviceInfo;
                        }
                    }
                }
                finally {
                    // Closing the object stream also closes the buffered and file streams beneath
                    // it.
                    ois.close();
                }
            }
            catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }

        if ( geoInfoResponse == null ) {
            String country = null;
            // Without a geocoder the country stays null and is sent as null.
            if ( Geocoder.isPresent() ) {
                Geocoder geoCoder = new Geocoder( context, Locale.getDefault() );
                GeocoderHelper helper = new GeocoderHelper( geoCoder );
                country = helper.lookupAddress( lat, lng ).countryCode;
            }

            // The response is cached whatever its result, and later calls read it back from the
            // file.
            geoInfoResponse = jsonApi.getGeoInfos( country, null, glat, glon, "nearest", radius );

            try {
                // FileOutputStream replaces any existing file at this path, including one that
                // failed to deserialize.
                FileOutputStream fos = new FileOutputStream( fullPath );
                BufferedOutputStream bos = new BufferedOutputStream( fos );
                ObjectOutputStream oos = new ObjectOutputStream( bos );
                try {
                    oos.writeObject( geoInfoResponse );
                }
                finally {
                    oos.close();
                }
            }
            catch ( IOException ex ) {
                ex.getMessage();
            }
        }

        return geoInfoResponse;
    }
}
