// Stand-in for Google Maps Android API v2 (play-services-maps, a Google Play services host): there
// is no Play services to set up, so it reports success (ConnectionResult.SUCCESS, 0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
