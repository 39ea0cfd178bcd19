// Stand-in for the AMap SDK's Marker (maps are a renderer, not rebuilt): a point on the map with an icon, a title, a snippet, an attached object and an info window.
package com.amap.api.maps.model;

/**
 * A marker on one map. The map hands itself in as {@link Owner} so that remove and showInfoWindow reach it.
 */
public final class Marker {

    /** What the owning map does for its markers. */
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Owner owner;
    private final MarkerOptions options;
    private String title;
    private String snippet;
    private Object object;
    private boolean removed;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** Null when the options had no position; such a marker is not drawn. */
    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** True once removed from the map (by remove or the map's clear). */
    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.removeMarker(this);
        }
    }

    /** Shows this marker's info window (the map's adapter view, else its title and snippet) above it. */
    public void showInfoWindow() {
        if (!removed) {
            owner.showInfoWindow(this);
        }
    }

    /** Called by the map when it drops the marker. */
    public void markRemoved() {
        removed = true;
    }
}
