// Stand-in for PictureSelector 2.x's PictureSelectionModel (not served): picker options; returns the picked media.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    /**
     * Never used for filtering: pick() returns every set path, image or not, while the library's
     * picker offers only this media kind.
     */
    public final int mimeType;
    public boolean compress;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean singleDirectReturn;
    public int maxSelectNum = 9;
    /**
     * Stored only; pick() never enforces this minimum.
     */
    public int minSelectNum;
    public boolean previewImage;
    public boolean openClickSound;
    public int videoQuality;
    public int recordVideoSecond;
    public ImageEngine imageEngine;
    public List<LocalMedia> selectionData = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean value) {
        singleDirectReturn = value;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        minSelectNum = num;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean value) {
        previewImage = value;
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean value) {
        openClickSound = value;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** 上次选中的文件（结果里保留它们） */
    public PictureSelectionModel selectionData(List<LocalMedia> data) {
        selectionData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        return this;
    }

    /** 选出的文件：保留上次选中的，再加上设置里的，最多 maxSelectNum 个 */
    private ArrayList<LocalMedia> pick() {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (PictureSelector.pickedPaths == null || PictureSelector.pickedPaths.isEmpty()) {
            return result;
        }
        int max = selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
        List<String> paths = new ArrayList<>();
        if (selectionMode != PictureConfig.SINGLE) {
            result.addAll(selectionData);
            for (LocalMedia media : selectionData) {
                paths.add(media.getRealPath());
            }
        }
        for (String path : PictureSelector.pickedPaths) {
            if (result.size() >= max) {
                break;
            }
            if (!paths.contains(path)) {
                paths.add(path);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // 用 JDK 的流读（decodeFile 在原生图形模式下关文件会失败）
                try (InputStream in = new FileInputStream(path)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                } catch (IOException e) {
                    // 读不到的文件：宽高为 0
                }
                // 这里不压缩：压缩路径就是原文件
                result.add(new LocalMedia(path, compress ? path : null, Math.max(0, bounds.outWidth),
                        Math.max(0, bounds.outHeight)));
            }
        }
        return result;
    }

    /** 选择结果交给回调（像从选择页返回一样，稍后在主线程回调） */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // The library opens its picker screen here; this stub shows none, and the result built
        // from pickedPaths arrives on a later main-loop turn, with an empty pick read as a cancel.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<LocalMedia> result = pick();
            if (result.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        });
    }

    /** 选择结果交给发起者的 onActivityResult(requestCode, ...)，用 PictureSelector.obtainMultipleResult 读取 */
    public void forResult(int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<LocalMedia> result = pick();
            int resultCode = result.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
            Intent data = new Intent().putExtra(PictureSelector.EXTRA_RESULT, result);
            if (selector.fragment != null) {
                selector.fragment.onActivityResult(requestCode, resultCode, data);
            } else if (selector.activity != null) {
                try {
                    // The library returns the pick through the system's activity result; here the
                    // protected method is called directly by reflection.
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(selector.activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
