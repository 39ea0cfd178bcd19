// Stand-in for PictureSelector's OnResultCallbackListener (not served): gets the picked media or a cancel.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
