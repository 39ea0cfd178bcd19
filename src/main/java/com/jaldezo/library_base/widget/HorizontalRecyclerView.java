/*
 * RecyclerView that settles which way a drag goes between itself and its parent: it claims the
 * gesture on touch down and, on each move, hands it back to the parent when the finger moved more
 * vertically than horizontally since the previous event.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    public int lastX = 0;
    public int lastY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dx = 0;
        int dy = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen coordinates per event step; going from (100, 200) to (103, 210)
                // gives dx 3 and dy 10, so the parent may intercept for vertical scrolling, while
                // equal distances keep the claim.
                dx += Math.abs(x - lastX);
                dy += Math.abs(y - lastY);
                if (dx < dy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
