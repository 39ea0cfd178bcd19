// Stand-in for PictureSelector's OnImageCompleteCallback (not served): loading start/end of a preview image.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
