/*
 * FrameLayout that turns an upward drag into a dismiss gesture. onInterceptTouchEvent tracks raw
 * screen coordinates and takes over once the move goes upward past touchSlop. onTouchEvent then
 * follows the finger with translationY, and on release it either calls OnFinishListener or
 * animates back to rest.
 */
package com.jaldezo.model_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 从下往上滑动关闭的布局：竖直向上拖动时内容跟随上移，
 * 松手时上移超过高度的三分之一就回调关闭，否则回到原位。
 */
public class BottomToTopFinishLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish();
    }

    public BottomToTopFinishLayout(Context context) {
        this(context, null);
    }

    public BottomToTopFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because translating the layout shifts its own local
                // coordinates during the drag.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - ev.getRawY();
                // 向上且以竖直方向为主才接管，左右滑动留给子 View
                if (dy > touchSlop && dy > Math.abs(ev.getRawX() - downX)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0 or below, so dragging under the start point never moves the view
                // down; for example, downY 800 and rawY 650 give -150.
                setTranslationY(Math.min(0, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: a height of 900 needs more than 300 of upward travel; with no listener
                // set, the view always springs back.
                if (-getTranslationY() > getHeight() / 3f && onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
