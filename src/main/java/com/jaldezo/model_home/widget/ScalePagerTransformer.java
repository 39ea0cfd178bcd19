/*
 * Shrinks, fades and slides pages as they move away from the centre of a ViewPager. The centred
 * page stays at full size and opacity.
 */
package com.jaldezo.model_home.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePagerTransformer implements ViewPager.PageTransformer {


    @Override
    public void transformPage(View view, float position) {
        // Pages more than one page width away are not touched and keep whatever transform they had
        // last.
        if (position < -1 || position > 1) {
            return;
        }
        final float minAlpha = 0.5f;
        final float maxAlpha = 1f;
        final float minScale = 0.85f;
        float height = view.getHeight(); // 获取view的原始高度
        float width = view.getWidth();   // 获取view的原始宽度
        // 计算合适的缩放因子
        float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
        float vertMargin = height * (1 - scaleFactor) / 2;
        float horzMargin = width * (1 - scaleFactor) / 2;
        view.setPivotY(0.5f * height);// 设置Y轴的中点，高的一半，即保持Y轴居中。
        view.setPivotX(0.5f * width); // 同上，X轴居中。
        if (position < 0) { // 向左滑动，左侧的View进入
            // This pulls the shrunk page back toward the centre: width 1000, height 1200, scale
            // 0.85 gives horz 75, vert 90, shift 75 - 45 = 30, or -30 on the other side.
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }
        view.setScaleX(scaleFactor);  // 设置缩放因子
        view.setScaleY(scaleFactor);
        // 设置透明度。透明度取值范围[0.5 , 1]
        view.setAlpha(minAlpha + (scaleFactor - minScale) / (1 - minScale) * (maxAlpha - minAlpha));
    }
}
