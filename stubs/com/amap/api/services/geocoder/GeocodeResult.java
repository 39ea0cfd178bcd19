// Stand-in for the AMap search SDK's GeocodeResult (search is a server, not rebuilt): the result type of forward geocoding, which no caller starts.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
