// Stand-in for the AMap SDK's BitmapDescriptorFactory (maps are a renderer, not rebuilt): makes marker icons from a resource, a bitmap or a view.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    /**
     * Measures the view at its natural size and draws it into a bitmap (its texts kept as the icon's text).
     */
    public static BitmapDescriptor fromView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);
            if (w > 0 && h > 0) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
        }
        BitmapDescriptor icon = new BitmapDescriptor(bitmap, 0);
        icon.text = view == null ? null : texts(view);
        return icon;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
