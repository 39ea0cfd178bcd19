// Stand-in for the AMap location SDK's AMapLocation (location is a device, not rebuilt): a location fix with the city it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A copy of location (with its city when it is an AMapLocation). */
    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            city = ((AMapLocation) location).city;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
