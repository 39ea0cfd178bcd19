/*
 * A ViewPager whose touch swiping can be switched off with setNoScroll. When noScroll is true,
 * onInterceptTouchEvent and onTouchEvent both return false, so the pager neither claims touches
 * from children nor drags pages. setCurrentItem still changes pages from code, and the scrollTo
 * and setCurrentItem overrides only call the superclass.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 【功能描述】可禁止左右滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {
    /**
     * Defaults to false, so the pager swipes like a plain ViewPager until setNoScroll(true) is
     * called.
     */
    public boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false means the pager never intercepts, so child views still get their
        // touches.
        if (noScroll) return false;
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also leaves the event unconsumed, so it passes back to the parent.
        if (noScroll) return false;
        else return super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
