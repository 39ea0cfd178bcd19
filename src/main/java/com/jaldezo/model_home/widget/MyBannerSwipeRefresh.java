/*
 * Wraps pull-to-refresh so that sideways swipes are left to child views instead of starting a
 * refresh. Each gesture is judged on its moves. Once the horizontal distance passes the touch slop
 * and exceeds the vertical distance, the layout stops intercepting for the rest of that gesture.
 */
package com.jaldezo.model_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MyBannerSwipeRefresh extends SwipeRefreshLayout {
    public float mDowY;
    public float mDowX;
    /**
     * Minimum finger travel in pixels, from the system ViewConfiguration, before a move counts as
     * a drag.
     */
    public final int mTouchSlop;
    /**
     * Set once the current gesture is judged horizontal; cleared on down, up and cancel so no
     * decision carries into the next gesture.
     */
    public boolean mIsIntercepted;

    public MyBannerSwipeRefresh(Context context, AttributeSet attrs){
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDowY = event.getY();
                mDowX = event.getX();
                mIsIntercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After the horizontal decision, every later move returns false without reaching
                // super, so the refresh logic never sees it.
                if (mIsIntercepted) {
                    return false;
                } else {
                    float y = event.getY();
                    float xDiff = Math.abs(event.getX() - mDowX);
                    float yDiff = Math.abs(y - mDowY);
                    // With slop 24, a move of dx 30 and dy 10 is horizontal and released to
                    // children, while dx 30 and dy 40 falls through to super.
                    if ((xDiff > mTouchSlop) && (xDiff > yDiff)) {
                        mIsIntercepted = true;
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsIntercepted = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsIntercepted = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
