// Stand-in for PictureSelector's MediaUtils (not served): tells a long (tall) image from a normal one.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** 高度超过宽度 3 倍的算长图 */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
