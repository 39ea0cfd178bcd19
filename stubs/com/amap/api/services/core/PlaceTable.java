// Stand-in for the AMap search service's place data (search is a server, not rebuilt): a small made-up table of places that reverse geocoding and keyword search answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The places of the made-up city 示例市 (around the coordinates of the stand-in server's data).
 * Tests may add places to {@link #places} or change {@link #nearMetres}.
 */
public final class PlaceTable {
    public static final String PROVINCE = "示例省";
    public static final String CITY = "示例市";

    /** Reverse geocoding names the nearest place within this many metres; farther points get "lat,lng". */
    public static double nearMetres = 500;

    public static final List<PoiItem> places = new ArrayList<>();

    static {
        add("青禾实验小学", "青禾路1号", "东城区", 30.27200, 120.15300);
        add("青禾花园", "青禾路18号", "东城区", 30.27410, 120.15510);
        add("青禾广场", "青禾路30号", "东城区", 30.27550, 120.15650);
        add("东城医院", "青禾路60号", "东城区", 30.27650, 120.15800);
        add("东城图书馆", "东湖路20号", "东城区", 30.27000, 120.16000);
        add("东城公园", "东湖路66号", "东城区", 30.26920, 120.16240);
        add("明远中学", "明远街8号", "西城区", 30.26500, 120.14000);
        add("西城体育馆", "明远街30号", "西城区", 30.26300, 120.13800);
    }

    private PlaceTable() {
    }

    private static void add(String title, String street, String district, double lat, double lng) {
        places.add(new PoiItem(title, street, PROVINCE, CITY, district, new LatLonPoint(lat, lng)));
    }

    /** The full address of a place, e.g. 示例省示例市东城区青禾路18号青禾花园. */
    public static String formatAddress(PoiItem item) {
        return item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet() + item.getTitle();
    }

    /** The nearest place within nearMetres of point, or null. */
    public static PoiItem nearest(LatLonPoint point) {
        PoiItem best = null;
        double bestMetres = nearMetres;
        for (PoiItem item : new ArrayList<>(places)) {
            double metres = distance(point, item.getLatLonPoint());
            if (metres <= bestMetres) {
                best = item;
                bestMetres = metres;
            }
        }
        return best;
    }

    /** Places whose name, street or district contains keyword (ignoring case), in table order. */
    public static List<PoiItem> search(String keyword) {
        List<PoiItem> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return found;
        }
        for (PoiItem item : new ArrayList<>(places)) {
            if (item.getTitle().toLowerCase(Locale.ROOT).contains(key)
                    || item.getSnippet().toLowerCase(Locale.ROOT).contains(key)
                    || item.getAdName().toLowerCase(Locale.ROOT).contains(key)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
