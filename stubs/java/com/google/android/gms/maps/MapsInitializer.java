/*
 * Stand-in for the Maps SDK's MapsInitializer (play-services-maps): the stand-in map needs no
 * Play services app, so there is nothing to set up; it answers success (ConnectionResult.SUCCESS).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
