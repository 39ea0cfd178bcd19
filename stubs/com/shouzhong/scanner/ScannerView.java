// Stand-in for Scanner's ScannerView (not served; a device): reports the setting ScannerView.idCardText as recognised.
package com.shouzhong.scanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    /** 设置：身份证识别出的文字（测试或启动命令设置）；为 null 时识别不到 */
    public static String idCardText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean enableIdCard;

    /**
     * Each onResume posts one check. It reports idCardText only when ID-card mode is on, the text
     * is set and a callback exists. onPause cancels the check if it is still pending.
     */
    private final Runnable recognise = () -> {
        if (enableIdCard && idCardText != null && callback != null) {
            callback.result(new Result(idCardText));
        }
    };

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** 取景框覆盖在预览上 */
    public void setViewFinder(IViewFinder viewFinder) {
        if (viewFinder instanceof View) {
            addView((View) viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEnableIdCard(boolean enable) {
        enableIdCard = enable;
    }

    /** 对焦区域、保存图片、旋转识别：这里没有相机，不起作用 */
    public void setShouldAdjustFocusArea(boolean value) {
    }

    public void setSaveBmp(boolean value) {
    }

    public void setRotateDegree90Recognition(boolean value) {
    }

    /** 开始识别 */
    public void onResume() {
        handler.post(recognise);
    }

    /** 停止识别 */
    public void onPause() {
        handler.removeCallbacks(recognise);
    }
}
