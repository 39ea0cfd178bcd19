// Stand-in for the AMap SDK's MultiPointOverlay (maps are a renderer, not rebuilt): many points drawn with one icon.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiPointOverlay {
    private final MultiPointOverlayOptions options;
    private final Runnable onChange;
    private List<MultiPointItem> items = new ArrayList<>();

    /** onChange is the map's redraw. */
    public MultiPointOverlay(MultiPointOverlayOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public void setItems(List<MultiPointItem> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        onChange.run();
    }

    public List<MultiPointItem> getItems() {
        return items;
    }

    public MultiPointOverlayOptions getOptions() {
        return options;
    }
}
