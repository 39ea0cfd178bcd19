// Stand-in for Scanner's IViewFinder (not served): the overlay that tells the scanner its framing rect.
package com.shouzhong.scanner;

import android.graphics.Rect;

public interface IViewFinder {
    Rect getFramingRect();
}
