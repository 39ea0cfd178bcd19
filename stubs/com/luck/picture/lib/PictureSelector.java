// Stand-in for PictureSelector 2.x (not served; a device): returns the files of the setting PictureSelector.pickedPaths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** 设置：相册/相机“选出”的文件路径（测试或启动命令设置）；为空时选择被取消 */
    public static List<String> pickedPaths = new ArrayList<>();

    static final String EXTRA_RESULT = "extraResultMedia";

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** 打开相册 */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** 打开相机 */
    public PictureSelectionModel openCamera(int mimeType) {
        // Same as openGallery: no camera opens, and the result also comes from pickedPaths.
        return new PictureSelectionModel(this, mimeType);
    }

    /** 从 onActivityResult 的 data 中取出选择结果 */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<>();
    }
}
