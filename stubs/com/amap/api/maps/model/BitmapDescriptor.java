// Stand-in for the AMap SDK's BitmapDescriptor (maps are a renderer, not rebuilt): an icon given as a bitmap or a resource id.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    /** Transient: beans that hold a marker are copied through Gson, which must not walk into a Bitmap. */
    private transient Bitmap bitmap;
    private final int resId;
    /** The texts of the view the icon was drawn from (what it shows), or null. */
    public String text;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /**
     * The icon's bitmap; a resource icon is decoded on first use. Null when there is none (drawn as a dot).
     */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0 && context != null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
