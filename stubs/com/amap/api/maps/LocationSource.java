// Stand-in for the AMap SDK's LocationSource (maps are a renderer, not rebuilt): where the map gets the device's location from.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    /** The map's side: a source hands each fix to it. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    /** Called when the map's own location is switched on (or the source set while it is on). */
    void activate(OnLocationChangedListener listener);

    /** Called when the map's own location is switched off, the source replaced or the map destroyed. */
    void deactivate();
}
