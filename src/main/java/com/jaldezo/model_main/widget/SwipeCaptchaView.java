/*
 * Image view that lays a sliding puzzle over its bitmap. createCaptcha picks a random square hole
 * in the right two thirds of the view. setCurrentSwipeValue slides a copy of that square along the
 * hole's row, and onDraw paints the darkened hole plus the moving piece cut from the matching
 * bitmap area. matchCaptcha compares the piece's left edge with the hole's and reports the outcome
 * through OnSwipeListener.
 */
package com.jaldezo.model_main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * 滑动拼图验证：createCaptcha 在图片上随机挖出一块缺口，setCurrentSwipeValue 移动拼块，
 * matchCaptcha 判断拼块是否对准缺口（误差在 tolerance 像素内）并回调结果
 */
public class SwipeCaptchaView extends AppCompatImageView {

    public interface OnSwipeListener {
        void onSuccess(SwipeCaptchaView swipeCaptchaView);

        void onFailure(SwipeCaptchaView swipeCaptchaView);
    }

    public OnSwipeListener onSwipeListener;
    public final Random random = new Random();
    public final Paint holePaint = new Paint();
    public final Paint borderPaint = new Paint();
    /**
     * Stays false until createCaptcha runs on a laid-out view, and onDraw and matchCaptcha do
     * nothing before that.
     */
    public boolean created;
    public int puzzleSize;
    /** 缺口左边的位置 */
    public int puzzleX;
    public int puzzleY;
    /** 拼块当前左边的位置 */
    public int swipeValue;
    public int tolerance;

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public void createCaptcha() {
        if (getWidth() == 0 || getHeight() == 0) {
            // Before layout the size is zero, so the call is posted again and retried until width
            // and height are known.
            post(this::createCaptcha);
            return;
        }
        // Example: a 600x300 view gives puzzleSize 100, tolerance 12, puzzleX from 200 to 499 and
        // puzzleY from 0 to 199.
        puzzleSize = getHeight() / 3;
        tolerance = Math.max(puzzleSize / 8, 3);
        puzzleX = getWidth() / 3 + random.nextInt(getWidth() - puzzleSize - getWidth() / 3);
        puzzleY = random.nextInt(getHeight() - puzzleSize);
        // Each new puzzle starts with the piece at the left edge.
        swipeValue = 0;
        created = true;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return getWidth() - puzzleSize;
    }

    public void setCurrentSwipeValue(int value) {
        // Clamped to 0..getMaxSwipeValue so the piece stays inside the view; with a width of 600
        // and a puzzleSize of 100, 650 becomes 500.
        swipeValue = Math.min(Math.max(value, 0), getMaxSwipeValue());
        invalidate();
    }

    public void matchCaptcha() {
        if (onSwipeListener == null || !created) {
            return;
        }
        // Success when the piece is within tolerance on either side; puzzleX 320 with tolerance 12
        // accepts 308 to 332.
        if (Math.abs(swipeValue - puzzleX) <= tolerance) {
            onSwipeListener.onSuccess(this);
        } else {
            onSwipeListener.onFailure(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A BitmapDrawable is needed to cut the piece from; with any other drawable only the plain
        // image is shown.
        if (!created || !(getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Rect hole = new Rect(puzzleX, puzzleY, puzzleX + puzzleSize, puzzleY + puzzleSize);
        canvas.drawRect(hole, holePaint);
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        // The ratios map view coordinates to bitmap pixels, taking the bitmap to span the whole
        // view; a bitmap 1200 wide in a view 600 wide gives sx 2.
        float sx = bitmap.getWidth() / (float) getWidth();
        float sy = bitmap.getHeight() / (float) getHeight();
        Rect src = new Rect((int) (hole.left * sx), (int) (hole.top * sy), (int) (hole.right * sx), (int) (hole.bottom * sy));
        // The piece keeps the hole's row, and only its left edge follows swipeValue.
        Rect piece = new Rect(swipeValue, puzzleY, swipeValue + puzzleSize, puzzleY + puzzleSize);
        canvas.drawBitmap(bitmap, src, piece, null);
        // Drawn after the bitmap so the white border sits on top of the piece.
        canvas.drawRect(piece, borderPaint);
    }
}
