// Stand-in for BigImageViewPager's ImagePreview (not served): collects images and index; start() opens ImagePreviewActivity.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePreview {
    private static ImagePreview instance;

    public Context context;
    public List<String> imageList = new ArrayList<>();
    public int index;
    /** J(boolean) 的取值；调用处看不出它的作用，这里不用它 */
    public boolean optionJ;

    public static ImagePreview getInstance() {
        if (instance == null) {
            instance = new ImagePreview();
        }
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** 只预览一张图 */
    public ImagePreview setImage(String image) {
        return setImageList(Collections.singletonList(image));
    }

    public ImagePreview setImageList(List<String> images) {
        imageList = images == null ? new ArrayList<>() : new ArrayList<>(images);
        return this;
    }

    /** 从第几张开始 */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview J(boolean value) {
        optionJ = value;
        return this;
    }

    /** 打开预览页；打开后清空设置，下次预览重新设置 */
    public void start() {
        // With no context or no images this stub's start() just returns and opens nothing, whereas
        // the library's start() throws IllegalArgumentException for either case.
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        instance = null;
    }
}
