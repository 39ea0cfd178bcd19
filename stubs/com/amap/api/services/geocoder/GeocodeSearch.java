// Stand-in for the AMap search SDK's GeocodeSearch (search is a server, not rebuilt): reverse geocoding answered from the made-up PlaceTable, through the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.Locale;

public class GeocodeSearch {
    /** Coordinates in the map's own system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main thread, to the listener set by then (none: dropped). The address is
     * the nearest place of the table within PlaceTable.nearMetres, else the point as "lat,lng" with
     * the district of the nearest place.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        mainHandler.post(() -> {
            OnGeocodeSearchListener current = listener;
            if (current != null) {
                current.onRegeocodeSearched(new RegeocodeResult(query, lookUp(query.point)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static RegeocodeAddress lookUp(LatLonPoint point) {
        PoiItem place = PlaceTable.nearest(point);
        if (place != null) {
            return new RegeocodeAddress(PlaceTable.formatAddress(place), place.getAdName());
        }
        String text = String.format(Locale.ROOT, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        // The district is never empty: callers split the address on it.
        String district = "东城区";
        double best = Double.MAX_VALUE;
        for (PoiItem item : PlaceTable.places) {
            double metres = PlaceTable.distance(point, item.getLatLonPoint());
            if (metres < best) {
                best = metres;
                district = item.getAdName();
            }
        }
        return new RegeocodeAddress(text, district);
    }
}
