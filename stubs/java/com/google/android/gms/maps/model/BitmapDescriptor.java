/*
 * Stand-in for the Maps SDK's BitmapDescriptor (play-services-maps): names a marker's icon (a
 * drawable resource, or 0 for the default marker). The stand-in map draws every marker as a dot.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
