/*
 * Draws a battery icon whose fill follows power as a percentage: horizontal when orientation is 0,
 * vertical otherwise. Colour, orientation and starting power come from the Battery styleable
 * attributes. onMeasure keeps width and height equal to the measured size, and both draw methods
 * derive every stroke and rectangle from them on each onDraw. setPower and setColor store a value
 * and call invalidate() to get a redraw.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaldezo.library_base.R;

/**
 * 描述 : 自定义电池电量View
 */
public class BatteryView extends View {

    public int width;// 电池宽度
    public int height;// 电池高度
    /**
     * Stays 100 with the one-argument constructor, which reads no attributes.
     */
    public int power = 100; //电池电量（百分比）
    /**
     * 0 selects drawHorizontal; any other value selects drawVertical.
     */
    public int orientation;// 电池方向
    /**
     * In horizontal mode only the terminal uses this colour; the outline and fill pick red or
     * normal_color by power.
     */
    public int color;// 电池颜色

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        color = typedArray.getColor(R.styleable.Battery_batteryColor,
                                    getResources().getColor(R.color.normal_color));
        orientation = typedArray.getInt(R.styleable.Battery_batteryOrientation, 0);
        power = typedArray.getInt(R.styleable.Battery_batteryPower, 100);

        // No measure pass has run yet, so these are not the final size; onMeasure sets the real
        // values.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (orientation == 0) {
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
    }

    /**
     *
     * 横向的
     * @param canvas
     */
    public final void drawHorizontal(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a twentieth of the width and is inset by half of it so the outline stays
        // inside the view. For example, width 200 and height 100 give strokeW 10, offset 5 and
        // outline (5,5,185,95), which leaves the last 15 px for the terminal.
        float strokeW = width / 20.0f;
        float offset = strokeW / 2.0f;
        paint.setStrokeWidth(strokeW);

        RectF rectF = new RectF(offset, offset, width - strokeW - offset, height - offset);

        // Below 20 percent the outline and fill turn red; otherwise normal_color replaces the
        // color field.
        if (power < 20) {
            paint.setColor(Color.RED);
        }

        if (power >= 20) {
            paint.setColor(getResources().getColor(R.color.normal_color));
        }

        // Only the outline is translucent, because the setColor calls below set a full colour,
        // alpha included, before the fill is drawn.
        paint.setAlpha(80);
        canvas.drawRect(rectF, paint);

        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // The fill width scales with power; with the example above and power 50 the fill is
        // (10,10,90,90).
        RectF rect = new RectF(strokeW, strokeW, (width - 2 * strokeW) * power / 100.0f,
                               height - strokeW);

        if (power < 20) {
            paint.setColor(Color.RED);
        }

        if (power >= 20) {
            paint.setColor(getResources().getColor(R.color.normal_color));
        }

        canvas.drawRect(rect, paint);
        // The terminal covers the middle half of the height at the right edge, (190,25,200,75) in
        // the example, drawn in the color field.
        RectF rectF1 = new RectF(width-2*offset, height*1/4.0f, width, 3/4.0f*height);
        paint.setColor(color);
        canvas.drawRect(rectF1, paint);
    }


    /**
     *  竖着的
     * @param canvas
     */
    public final void drawVertical(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Vertical mode scales the stroke from the height and draws everything in the color field,
        // with no red threshold.
        float strokeW = height / 20.0f;
        float offset = strokeW / 2.0f;
        paint.setStrokeWidth(strokeW);

        // The rounded stroke width is the height kept free at the top for the terminal.
        int tipHeigh = ((int) (strokeW + 0.5f));
        RectF rectF = new RectF(offset, tipHeigh + offset, width - offset, height - offset);
        canvas.drawRect(rectF, paint);

        paint.setStrokeWidth(0);

        // This is the empty part of the body in pixels, so the fill grows upward from the bottom.
        // Height 200, width 100 and power 40 give strokeW 10, tipHeigh 10, percent 108 and a fill
        // of (10,128,90,190).
        float percent = (height - tipHeigh - strokeW) * (100 - power)/100.0f;
        RectF rectR = new RectF(strokeW, tipHeigh+ strokeW + percent, width - strokeW, height -
                strokeW);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectR, paint);
        // The terminal spans the middle half of the width above the body, (25,0,75,10) in that
        // example.
        RectF rectF1 = new RectF(width/4.0f, 0, 3*width/4.0f, tipHeigh);
        canvas.drawRect(rectF1, paint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**设置电量*/
    public void setPower(int power) {
        // Only negative values are replaced, with 100; values above 100 are stored as given before
        // invalidate() asks for a redraw.
        this.power = power;
        if (power < 0) {
            this.power = 100;
        }
        invalidate();
    }

    public int getPower() {
        return power;
    }

    /**设置电池颜色*/
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
