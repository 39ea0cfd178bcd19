// Stand-in for the AMap SDK's AMap (maps are a renderer, not rebuilt): keeps the markers, circles, lines and point overlays of one MapView, its camera and its own-location layer, draws them as plain shapes and answers taps.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap implements Marker.Owner {

    /** Builds the view shown above a marker whose info window is open. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Returning true consumes the tap; false lets the map open the marker's info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** A tap on the map away from markers and points, with the tapped coordinate. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMultiPointClickListener {
        boolean onPointClick(MultiPointItem item);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Camera target of a new map (a made-up point). */
    public static final LatLng DEFAULT_TARGET = new LatLng(30.27410, 120.15510);
    public static final float MIN_ZOOM = 3f;
    public static final float MAX_ZOOM = 20f;
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    /** What the map holds, in drawing order (circles, lines, point overlays, markers). */
    public final List<Circle> circles = new CopyOnWriteArrayList<>();
    public final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    public final List<MultiPointOverlay> multiPointOverlays = new CopyOnWriteArrayList<>();
    public final List<Marker> markers = new CopyOnWriteArrayList<>();
    /** The camera: the point at the view's centre and the zoom level (3..20). */
    public LatLng cameraTarget = DEFAULT_TARGET;
    public float cameraZoom = 10f;
    /** The marker whose info window is open, or null. */
    public Marker infoWindowMarker;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMultiPointClickListener multiPointClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private int myLocationType = myLocationStyle.getMyLocationType();
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean sourceActive;
    private boolean located;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener fixListener = this::onFix;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- camera ----

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding);
        }
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        refresh();
    }

    /** Moves at once (no animation here). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void fitBounds(LatLngBounds bounds, int padding) {
        double west = mercX(bounds.southwest.longitude);
        double east = mercX(bounds.northeast.longitude);
        double north = mercY(bounds.northeast.latitude);
        double south = mercY(bounds.southwest.latitude);
        cameraTarget = fromMercator((west + east) / 2, (north + south) / 2);
        double w = view.getWidth() - 2.0 * padding;
        double h = view.getHeight() - 2.0 * padding;
        if (w > 0 && h > 0) {
            double tile = 256 * density();
            double zoom = MAX_ZOOM;
            if (east - west > 0) {
                zoom = Math.min(zoom, Math.log(w / (tile * (east - west))) / Math.log(2));
            }
            if (south - north > 0) {
                zoom = Math.min(zoom, Math.log(h / (tile * (south - north))) / Math.log(2));
            }
            cameraZoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        }
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options == null ? new MarkerOptions() : options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        refresh();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options, this::refresh);
        multiPointOverlays.add(overlay);
        refresh();
        return overlay;
    }

    /** The markers on the map (a copy). */
    public List<Marker> getMapScreenMarkers() {
        // This returns every marker, including those off screen; AMap gives only the markers
        // inside the visible screen area.
        return new ArrayList<>(markers);
    }

    /** Removes every marker, circle, line and point overlay; the own-location layer stays. */
    public void clear() {
        for (Marker marker : markers) {
            marker.markRemoved();
        }
        markers.clear();
        circles.clear();
        polylines.clear();
        multiPointOverlays.clear();
        hideInfoWindow();
        refresh();
    }

    /**
     * keepMyLocation is ignored and the own-location layer always stays; in AMap, clear(false)
     * removes that layer as well.
     */
    public void clear(boolean keepMyLocation) {
        clear();
    }

    @Override
    public void removeMarker(Marker marker) {
        marker.markRemoved();
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            hideInfoWindow();
        }
        refresh();
    }

    // ---- info window ----

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** One info window at a time: opening one closes the one before. */
    @Override
    public void showInfoWindow(Marker marker) {
        runOnMain(() -> {
            if (marker.isRemoved() || !markers.contains(marker)) {
                return;
            }
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null) {
                    // The contents view is shown bare here, while AMap sets it inside its own
                    // default window frame.
                    window = infoWindowAdapter.getInfoContents(marker);
                }
            }
            if (window == null) {
                window = defaultInfoWindow(marker);
            }
            infoWindowMarker = window == null ? null : marker;
            view.setInfoWindowView(window);
        });
    }

    private void hideInfoWindow() {
        infoWindowMarker = null;
        runOnMain(() -> {
            if (infoWindowMarker == null) {
                view.setInfoWindowView(null);
            }
        });
    }

    /** Title and snippet in a white box; none when both are empty. */
    private View defaultInfoWindow(Marker marker) {
        String text = marker.getTitle() == null ? "" : marker.getTitle();
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            text = text.isEmpty() ? marker.getSnippet() : text + "\n" + marker.getSnippet();
        }
        if (text.isEmpty()) {
            return null;
        }
        TextView tv = new TextView(view.getContext());
        int pad = Math.round(8 * density());
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setText(text);
        return tv;
    }

    // ---- listeners ----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMultiPointClickListener(OnMultiPointClickListener listener) {
        this.multiPointClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    // ---- own location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        this.myLocationType = style.getMyLocationType();
        refresh();
    }

    /** 1 (locate) centres the camera on the first fix after the layer is switched on; 2..4 follow every fix. */
    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    /** Switching on activates the location source (now, or when one is set); off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else {
            deactivateSource();
        }
        refresh();
    }

    /** A new source replaces (and deactivates) the old one; it is activated at once if the layer is on. */
    public void setLocationSource(LocationSource source) {
        deactivateSource();
        locationSource = source;
        if (myLocationEnabled) {
            activateSource();
        }
    }

    /** The last fix from the location source while the layer is on, else null. */
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    private void activateSource() {
        if (locationSource != null && !sourceActive) {
            sourceActive = true;
            located = false;
            locationSource.activate(fixListener);
        }
    }

    private void deactivateSource() {
        if (locationSource != null && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    private void onFix(Location location) {
        if (location == null || !sourceActive) {
            return;
        }
        myLocation = location;
        boolean follow = myLocationType >= 2 && myLocationType <= 4;
        if (follow || (myLocationType == 1 && !located)) {
            cameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
        }
        located = true;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
        refresh();
    }

    // ---- taps ----

    /**
     * Taps the map at a coordinate, as a finger on the view would: the top marker there gets the
     * marker click (its info window opens unless the listener consumes it), else a point of a
     * multi-point overlay gets the point click, else the map click listener gets the coordinate.
     */
    public void click(LatLng latLng) {
        // AMap has no such method; it lets code tap the map without any touch events.
        PointF p = toScreen(latLng);
        tap(p.x, p.y);
    }

    /** Taps the marker on a part of its icon that no marker above it covers, as a finger would; false when all of it is covered. */
    public boolean click(Marker marker) {
        RectF box = markerBox(marker);
        for (int step = 0; step < 100; step++) {
            float x = box.left + box.width() * (step % 10 + 0.5f) / 10;
            float y = box.top + box.height() * (step / 10 + 0.5f) / 10;
            boolean covered = false;
            for (int i = markers.indexOf(marker) + 1; i < markers.size() && !covered; i++) {
                RectF above = markers.get(i).getPosition() == null ? new RectF() : markerBox(markers.get(i));
                above.inset(-4 * density(), -4 * density());
                covered = above.contains(x, y);
            }
            if (!covered) {
                tap(x, y);
                return true;
            }
        }
        return false;
    }

    void tap(float x, float y) {
        float slop = 4 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            RectF box = markerBox(marker);
            box.inset(-slop, -slop);
            if (box.contains(x, y)) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed && !marker.isRemoved()) {
                    showInfoWindow(marker);
                }
                return;
            }
        }
        for (int i = multiPointOverlays.size() - 1; i >= 0; i--) {
            MultiPointOverlay overlay = multiPointOverlays.get(i);
            for (MultiPointItem item : overlay.getItems()) {
                RectF box = pointBox(overlay, item);
                box.inset(-slop, -slop);
                if (box.contains(x, y) && multiPointClickListener != null
                        && multiPointClickListener.onPointClick(item)) {
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** Moves the camera so the map follows a drag by (dx, dy) pixels. */
    void panBy(float dx, float dy) {
        cameraTarget = fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        refresh();
    }

    // ---- projection (Web Mercator around the camera target) ----

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return 256 * density() * Math.pow(2, cameraZoom);
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static LatLng fromMercator(double mx, double my) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    /** Where a coordinate lies on the view, in pixels. */
    public PointF toScreen(LatLng latLng) {
        // AMap is not public here and offers this mapping through getProjection(); this stub
        // computes it itself from the camera target, the zoom and the view size.
        double ws = worldSize();
        float x = (float) ((mercX(latLng.longitude) - mercX(cameraTarget.longitude)) * ws + view.getWidth() / 2.0);
        float y = (float) ((mercY(latLng.latitude) - mercY(cameraTarget.latitude)) * ws + view.getHeight() / 2.0);
        return new PointF(x, y);
    }

    /** The coordinate under a pixel of the view. */
    public LatLng fromScreen(float x, float y) {
        double ws = worldSize();
        double mx = mercX(cameraTarget.longitude) + (x - view.getWidth() / 2.0) / ws;
        double my = mercY(cameraTarget.latitude) + (y - view.getHeight() / 2.0) / ws;
        return fromMercator(mx, my);
    }

    private float metresToPixels(double metres, double lat) {
        return (float) (metres * worldSize() / (EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(lat))));
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(view.getContext());
    }

    /** The marker's icon box: the icon's bottom centre sits on the position; no icon is a 20dp pin. */
    RectF markerBox(Marker marker) {
        // The marker's anchor is not read here, so every icon hangs from its bottom centre; in
        // AMap that is only the default anchor.
        PointF p = toScreen(marker.getPosition());
        Bitmap icon = bitmapOf(marker.getOptions().getIcon());
        float w = icon != null ? icon.getWidth() : 20 * density();
        float h = icon != null ? icon.getHeight() : 20 * density();
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    private RectF pointBox(MultiPointOverlay overlay, MultiPointItem item) {
        PointF p = toScreen(item.getLatLng());
        MultiPointOverlayOptions options = overlay.getOptions();
        Bitmap icon = bitmapOf(options.getIcon());
        float w = icon != null ? icon.getWidth() : 12 * density();
        float h = icon != null ? icon.getHeight() : 12 * density();
        float left = p.x - options.getAnchorU() * w;
        float top = p.y - options.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    // ---- drawing ----

    void draw(Canvas canvas) {
        float d = density();
        int w = view.getWidth();
        int h = view.getHeight();
        canvas.drawColor(0xFFF2EFE9);
        // A faint grid that moves with the map.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDD8CE);
        double ws = worldSize();
        float step = 128 * d;
        float x0 = (float) -((mercX(cameraTarget.longitude) * ws - w / 2.0) % step);
        float y0 = (float) -((mercY(cameraTarget.latitude) * ws - h / 2.0) % step);
        if (x0 > 0) {
            x0 -= step;
        }
        if (y0 > 0) {
            y0 -= step;
        }
        for (float x = x0; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = y0; y < h; y += step) {
            canvas.drawLine(0, y, w, y, paint);
        }

        for (Circle circle : circles) {
            if (circle.getCenter() == null) {
                continue;
            }
            PointF p = toScreen(circle.getCenter());
            float r = metresToPixels(circle.getRadius(), circle.getCenter().latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, circle.getStrokeWidth()));
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, r, paint);
        }

        for (Polyline polyline : polylines) {
            List<LatLng> points = polyline.getPoints();
            if (points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, polyline.getWidth()));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(polyline.getColor());
            canvas.drawPath(path, paint);
        }

        for (MultiPointOverlay overlay : multiPointOverlays) {
            Bitmap icon = bitmapOf(overlay.getOptions().getIcon());
            for (MultiPointItem item : overlay.getItems()) {
                RectF box = pointBox(overlay, item);
                if (icon != null) {
                    canvas.drawBitmap(icon, box.left, box.top, null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFF3A8EEA);
                    canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2, paint);
                }
            }
        }

        for (Marker marker : markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            RectF box = markerBox(marker);
            Bitmap icon = bitmapOf(marker.getOptions().getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, box.left, box.top, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFE8453C);
                float r = box.width() / 2;
                canvas.drawCircle(box.centerX(), box.top + r, r * 0.8f, paint);
                canvas.drawLine(box.centerX(), box.top + r, box.centerX(), box.bottom, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(box.centerX(), box.top + r, r * 0.3f, paint);
            }
        }

        if (myLocationEnabled && myLocationStyle.isMyLocationShowing() && myLocation != null) {
            LatLng here = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            PointF p = toScreen(here);
            float r = metresToPixels(myLocation.hasAccuracy() ? myLocation.getAccuracy() : 30, here.latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(myLocationStyle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            Bitmap icon = bitmapOf(myLocationStyle.getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, 8 * d, paint);
                paint.setColor(0xFF3A8EEA);
                canvas.drawCircle(p.x, p.y, 6 * d, paint);
            }
        }
    }

    // ---- lifecycle and threads ----

    /** MapView.onDestroy: the location source is deactivated and all overlays dropped. */
    void destroy() {
        deactivateSource();
        clear();
    }

    private void refresh() {
        runOnMain(() -> {
            view.requestLayout();
            view.invalidate();
        });
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
