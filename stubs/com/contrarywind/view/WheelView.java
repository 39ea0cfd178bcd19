// Stand-in for Android-PickerView's WheelView (not served): a plain wheel moved by drag or tap; reports the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** 分割线类型：FILL 占满宽度，WRAP 包住文字 */
    public enum DividerType {
        FILL, WRAP
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private int visibleCount = 5;
    private boolean cyclic = true;
    private float lineSpacing = 1.6f;
    private int colorCenter = 0xFF2A2A2A;
    private int colorOut = 0xFFA8A8A8;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(2);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, count() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** 文字大小（sp） */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
        invalidate();
    }

    /** 选中项后面的单位文字（如“年”） */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics m = textPaint.getFontMetrics();
        return (m.descent - m.ascent) * lineSpacing;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int n = 0; n < count(); n++) {
            widest = Math.max(widest, textPaint.measureText(textAt(n)));
        }
        if (label != null) {
            widest += textPaint.measureText(label);
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight() + 40, widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = count();
        if (total == 0) {
            return;
        }
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        Paint.FontMetrics m = textPaint.getFontMetrics();
        int half = visibleCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = current + k;
            if (cyclic) {
                index = ((index % total) + total) % total;
            } else if (index < 0 || index >= total) {
                continue;
            }
            float y = centerY + k * itemH + dragOffset;
            boolean center = k == 0 && dragOffset == 0;
            textPaint.setColor(center ? colorCenter : colorOut);
            String text = textAt(index);
            if (center && label != null) {
                text += label;
            }
            canvas.drawText(text, cx, y - (m.ascent + m.descent) / 2f, textPaint);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float w = textPaint.measureText(textAt(current)) + 40;
            left = Math.max(0, cx - w / 2);
            right = Math.min(getWidth(), cx + w / 2);
        }
        canvas.drawLine(left, centerY - itemH / 2, right, centerY - itemH / 2, linePaint);
        canvas.drawLine(left, centerY + itemH / 2, right, centerY + itemH / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                int steps;
                if (Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 点击：点到哪一行就转到哪一行
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    steps = -Math.round(dy / itemHeight());
                }
                dragOffset = 0;
                moveBy(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int total = count();
        int next = current + steps;
        next = cyclic ? ((next % total) + total) % total : Math.max(0, Math.min(next, total - 1));
        boolean changed = next != current;
        current = next;
        invalidate();
        // The new index is reported at once when the finger lifts, with no fling or smooth scroll
        // first, unlike the library's wheel, which scrolls with inertia and reports the item once
        // it stops.
        if (changed && listener != null) {
            listener.onItemSelected(current);
        }
    }
}
