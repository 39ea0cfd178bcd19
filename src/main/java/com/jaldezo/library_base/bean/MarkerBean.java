/*
 * Pairs an AMap Marker with a Circle so the two are kept and passed around together. The
 * constructor stores both, and each setter replaces one without touching the other.
 */
package com.jaldezo.library_base.bean;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

public class MarkerBean {
    private Marker marker;
    private Circle circle;
    public MarkerBean(Marker marker, Circle circle){
        this.marker=marker;
        this.circle=circle;
    }
    public Circle getCircle() {
        return circle;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
