/*
 * Shows a list of strings one at a time in a ViewFlipper, switching to the next child on a timer
 * and, when a line is wider than the view, sliding it left so its end comes into view.
 * setContentList builds one ScrollTextView per string and hooks the flipper's out-animation. start
 * posts flipTask on the shared handler, which calls showNext every nine seconds while running is
 * set and no transition is under way. Each finished out-animation clears animating and calls
 * scheduleScroll, which resets the previous line and schedules the scroll of the new one.
 */
package com.jaldezo.library_base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldezo.library_base.base.BaseApplication;

import com.blankj.utilcode.util.ResourceUtils;

import java.util.List;

public class FlipperMarqueeView extends ViewFlipper {
    /**
     * Latest pending scroll for the current child; it is posted on handler, so cancelFlip also
     * drops it.
     */
    public Runnable scrollTask;
    /**
     * flipTask checks this before each flip, so after stop the pending delay runs out and the
     * chain ends.
     */
    public boolean running;
    public List<String> contentList;
    /**
     * True from start to end of the out-animation; only the listener installed in setContentList
     * sets it.
     */
    public boolean animating;

    public FlipperMarqueeView(Context context) {
        this(context, null);
    }

    public FlipperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取消定时翻转
     */
    public void cancelFlip() {
        // Passing null removes every pending runnable and message on this handler, both flipTask
        // and any scrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    public final void rebuildViews() {
        // Old children are dropped first, so repeated calls replace the lines rather than append
        // to them.
        removeAllViews();
        for (String content : contentList) {
            ScrollTextView view = new ScrollTextView(BaseApplication.getApplication());
            view.setText(content);
            addView(view);
        }
    }

    public final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // If this fires during a transition, nothing is flipped or reposted, so the chain
            // stays stopped until start is called again.
            if (running && !animating) {
                FlipperMarqueeView.this.showNext();
                handler.postDelayed(flipTask, 9000L); // 9秒切换一次
            }
        }
    };

    //开启
    public void start() {
        running = true;
        if (!animating) {
            // Removing first keeps a single flipTask chain when start is called repeatedly.
            handler.removeCallbacks(flipTask);
            handler.postDelayed(flipTask, 2000L);
        }
    }

    public final void scheduleScroll() {
        // 获取上一个视图
        int viewCount = this.getChildCount();
        // Wraps to the last child when the current one is first: with 3 children and current index
        // 0, (0 - 1 + 3) % 3 = 2.
        ScrollTextView preTextView = (ScrollTextView) this.getChildAt(((this.indexOfChild(this.getCurrentView()) - 1) + viewCount) % viewCount);
        // 重置它
        preTextView.resetScroll();
        // 获取当前视图
        final ScrollTextView scrollTextView = (ScrollTextView) this.getCurrentView();
        // 开始动画
        int offset = scrollTextView.getTextWidth() - scrollTextView.getWidth();
        if (offset > 0) {
            scrollTask = new Runnable() {
                @Override
                public void run() {
                    scrollTextView.startScroll(offset);
                }
            };
            handler.postDelayed(scrollTask, 500L);
        }
    }

    //停止,不会是pause，知道最后一行被滚动完毕，再停止
    public void stop() {
        running = false;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
        if (contentList != null && contentList.size() > 0) {
            rebuildViews();
        }
        // Installed on every call; onAnimationEnd drives scheduleScroll, so a line scrolls only
        // after a flip's out-animation completes.
        getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                scheduleScroll();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public class ScrollTextView extends View {
        public Paint paint = new Paint();
        public ValueAnimator animator = new ValueAnimator();
        public int scrollOffset = 0;
        @Nullable
        public String text;
        public Rect textBounds = new Rect();

        public void resetScroll() {
            scrollOffset = 0;
        }

        public ScrollTextView(Context context) {
            this(context, null);
        }

        public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 13f, this.getResources().getDisplayMetrics()));
            paint.setColor(Color.BLACK);
            setBackground(ResourceUtils.getDrawable(android.R.color.white));
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(2000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Negated so an animated value rising from 0 to 50 moves the drawing x from 0
                    // to -50, shifting the text left.
                    scrollOffset = -((int) animation.getAnimatedValue());
                    invalidate();
                }
            });
        }

        public void startScroll(int totalOffset) {
            animator.setIntValues(0, totalOffset);
            animator.start();
        }

        public int getTextWidth() {
            if (text != null) {
                // Measured with the same 13sp paint used in onDraw, which is the width
                // scheduleScroll compares with getWidth.
                paint.getTextBounds(text, 0, text.length(), textBounds);
                return textBounds.width();
            }
            return 0;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (text == null) {
                return;
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centres the text vertically: top is negative, so with height 40, top -12 and bottom
            // 3 the baseline is (40 - 3 + 12) / 2 = 24.5.
            float baseLine = (this.getHeight() - metrics.bottom - metrics.top) / 2;
            canvas.drawText(text, scrollOffset, baseLine, paint);
        }

        public void setText(@NonNull String text) {
            this.text = text;
        }
    }

    public static class MarqueeHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // No message is handled; the handler serves only to post and cancel the flip and
            // scroll runnables.
            switch (msg.what) {
                case 0:
                default:
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the view, which is where flipTask and
     * scrollTask run.
     */
    public final Handler handler = new MarqueeHandler();
}
