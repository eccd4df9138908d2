/*
 * Stand-in for the Maps SDK's BitmapDescriptorFactory (play-services-maps): the marker icons that
 * the app asks for.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Works at any time here, unlike the SDK's, which throws until the Maps SDK is initialized.
     */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
