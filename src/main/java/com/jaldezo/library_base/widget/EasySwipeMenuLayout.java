/*
 * Swipe-to-reveal row that scrolls the whole ViewGroup horizontally instead of moving its
 * children. onMeasure sizes the content to the full width and gives the menus the content's
 * height, and onLayout places all children side by side, so the menus start off-screen to the
 * right. onInterceptTouchEvent claims a gesture once it becomes a mostly horizontal move past
 * touchSlop. onTouchEvent then moves scrollX between 0 and menuWidth and snaps it on release.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑菜单布局：第一个子 View 是内容（占满宽度），其余子 View 是排在内容右边的菜单，
 * 向左滑动露出菜单，松手时过半则展开，否则收起。
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * When false, drags are neither intercepted nor applied to the scroll.
     */
    public boolean canLeftSwipe = true;
    public int touchSlop;
    /**
     * downX and downY anchor the slop test for the whole gesture, while lastX holds the previous
     * move so that each MOVE scrolls by its own delta.
     */
    public float downX, downY, lastX;
    public boolean swiping;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否允许左滑；关闭时收起菜单
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            scrollTo(0, 0);
        }
    }

    /**
     * 菜单总宽度
     */
    public int menuWidth() {
        int width = 0;
        // Index 0 is the content, so menus start at index 1; the sum uses measured widths, so it
        // is only valid after onMeasure.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is forced to exactly the parent's width, so it fills the viewport when
            // scrollX is 0.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A menu with a positive fixed width gets exactly that width; MATCH_PARENT and
            // WRAP_CONTENT are negative constants, so both are measured unconstrained. Every
            // menu's height matches the content.
            menu.measure(lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: content 1080 wide plus two menus of 200 each are placed at 0, 1080 and
            // 1280, which makes menuWidth 400.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The horizontal distance must exceed both touchSlop and the vertical distance, so
                // mostly vertical moves are left to the ancestors.
                if (canLeftSwipe && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Once the gesture is claimed, ancestors are stopped from intercepting the
                    // rest of it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN keeps the later events of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canLeftSwipe) {
                    // Moving the finger left lowers getX and raises scrollX; for example, scrollX
                    // 100, lastX 500 and getX 470 give 130, which is then clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            // Example: with menuWidth 400, scrollX 210 snaps open to 400, while 200 is not over
            // half and snaps shut; scrollTo jumps without animation.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 过半展开，否则收起
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                swiping = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
