// Stand-in for the AMap SDK's MyLocationStyle (maps are a renderer, not rebuilt): how the map shows the device's own location.
package com.amap.api.maps.model;

/**
 * Unlike the library class, this stub handles dragging only. It has no swipe-to-dismiss
 * (enableSwipeItem, setOnItemSwipeListener) and no disableDragItem. It also lacks the
 * enableDragItem(ItemTouchHelper) overload that takes no toggle view.
 */
public final class MyLocationStyle {
    private boolean showMyLocation = true;
    private long interval = 1000;
    private int strokeColor = 0xFF3A8EEA;
    private int radiusFillColor = 0x303A8EEA;
    private BitmapDescriptor myLocationIcon;
    private int myLocationType = 4;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    /** 1 centres the camera on the first fix; see AMap.setMyLocationType. */
    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }

    public long getInterval() {
        return interval;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
