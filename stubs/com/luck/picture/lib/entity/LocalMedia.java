// Stand-in for PictureSelector's LocalMedia (not served): one picked file with its size.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final int width;
    private final int height;

    /** compressPath 为 null 表示没有压缩 */
    public LocalMedia(String path, String compressPath, int width, int height) {
        this.path = path;
        this.compressPath = compressPath;
        this.width = width;
        this.height = height;
    }

    public String getRealPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
