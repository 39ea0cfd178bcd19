/*
 * Runs a full-screen ScannerView set up for ID-card recognition. When the scanner reports a
 * result, the activity returns result.data to its caller under the extra "idCar" with RESULT_OK
 * and finishes. The inner ScannerOverlay is the view finder. It computes a centred framing
 * rectangle whenever its size changes, then draws a dimmed mask around that rectangle, corner
 * brackets and a scan line that keeps redrawing itself. The activity forwards onPause and onResume
 * to the scanner view.
 */
package com.jaldezo.model_main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shouzhong.scanner.IViewFinder;
import com.shouzhong.scanner.Result;
import com.shouzhong.scanner.ScannerView;
import com.jaldezo.model_main.R;

public class IdCarActivity extends AppCompatActivity {

    public ScannerView scannerView;
    public Vibrator vibrator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_car);

        scannerView = (ScannerView) findViewById(R.id.sv);
        // The overlay's frame stays null until its first size change, so nothing is drawn before
        // layout.
        ScannerOverlay scanOverlay = new ScannerOverlay(this);
        scannerView.setViewFinder(scanOverlay);
        scannerView.setShouldAdjustFocusArea(true);
        scannerView.setEnableIdCard(true);
        scannerView.setSaveBmp(false);

        scannerView.setRotateDegree90Recognition(true);

        // Every recognised result goes straight to returnResult, which closes the screen.
        scannerView.setCallback(dto -> returnResult(dto));
    }

    /**
     * Puts the recognised data in the result Intent under "idCar", sets RESULT_OK and finishes, so
     * the starting activity receives it in onActivityResult.
     */
    private void returnResult(Result card) {
        Intent intent = new Intent();
        intent.putExtra("idCar", card.data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (vibrator != null) {
            vibrator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner view follows the activity's lifecycle: it is paused here and resumed in
        // onResume.
        scannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.onResume();
    }

    public class ScannerOverlay extends View implements IViewFinder {

        public float widthRatio = 0.9f; // 宽度所占预览框的比例
        public float heightRatio = 0.5626f; // 高度所占预览框的比例
        /**
         * A value of -1 (any negative value) centres the frame on that axis; a value of zero or
         * more pins the frame's left or top edge at that pixel offset.
         */
        public int frameLeft = -1;
        public int frameTop = -1;
        public Paint scanLinePaint;
        /**
         * Vertical offset of the scan line below the frame's top padding; drawScanLine moves it
         * down by 2 px each frame and wraps it to 0.
         */
        public int scanLineY;
        public int scanLineColor = 0xFF008577;
        public int maskColor = 0x60000000;
        public Paint maskPaint;
        public Paint cornerPaint;
        public int cornerColor = 0xFF008577;
        /**
         * Pixel stroke width of the corner brackets and the length of each bracket arm. The stroke
         * is centred on the frame edge, so half of the 12 px width falls outside the frame.
         */
        public int cornerWidth = 12;
        public int cornerLength = 72;
        /**
         * Null until onSizeChanged calls updateFrame; onDraw checks for this and draws nothing
         * until then.
         */
        public Rect frame;

        public ScannerOverlay(Context context) {
            super(context);
            // Clears the skip-drawing flag so that onDraw is called for this overlay.
            setWillNotDraw(false);
            scanLinePaint = new Paint();
            scanLinePaint.setColor(scanLineColor);
            scanLinePaint.setStyle(Paint.Style.FILL);
            maskPaint = new Paint();
            maskPaint.setColor(maskColor);
            cornerPaint = new Paint();
            cornerPaint.setColor(cornerColor);
            cornerPaint.setStyle(Paint.Style.STROKE);
            cornerPaint.setStrokeWidth(cornerWidth);
            cornerPaint.setAntiAlias(true);
        }

        @Override
        public Rect getFramingRect() {
            return frame;
        }

        // 绘制动画
        public final void drawScanLine(Canvas canvas) {
            Rect r = getFramingRect();
            int scanPadding = 10;
            int scanLineHeight = 5;
            int scanY = r.top + scanPadding + scanLineY;
            int scanLeftX = r.left + scanPadding;
            int scanRightX = r.right - scanPadding;
            canvas.drawRect(scanLeftX, scanY, scanRightX, scanY + scanLineHeight, scanLinePaint);
            if ((r.bottom - r.top - scanPadding * 2 - scanLineHeight) < scanLineY) {
                scanLineY = 0;
            } else {
                scanLineY += 2;
            }
            // Schedules a redraw of only the inner strip after 20 ms. That redraw calls onDraw,
            // which calls this method again, so the animation runs at about 50 frames per second
            // for as long as the view is drawn.
            postInvalidateDelayed(20, scanLeftX, r.top + scanPadding, scanRightX, r.bottom - scanPadding);
        }

        // 绘制边角
        public final void drawCorners(Canvas canvas) {
            Rect r = getFramingRect();
            Path path = new Path();
            //画四个边角
            path.moveTo(r.left, r.top + cornerLength);
            path.lineTo(r.left, r.top);
            path.lineTo(r.left + cornerLength, r.top);
            canvas.drawPath(path, cornerPaint);

            path.moveTo(r.right, r.top + cornerLength);
            path.lineTo(r.right, r.top);
            path.lineTo(r.right - cornerLength, r.top);
            canvas.drawPath(path, cornerPaint);

            path.moveTo(r.right, r.bottom - cornerLength);
            path.lineTo(r.right, r.bottom);
            path.lineTo(r.right - cornerLength, r.bottom);
            canvas.drawPath(path, cornerPaint);

            path.moveTo(r.left, r.bottom - cornerLength);
            path.lineTo(r.left, r.bottom);
            path.lineTo(r.left + cornerLength, r.bottom);
            canvas.drawPath(path, cornerPaint);
        }

        // 绘制掩板
        public final void drawMask(Canvas canvas) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            Rect r = getFramingRect();
            canvas.drawRect(0, 0, width, r.top, maskPaint);
            canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
            canvas.drawRect(r.right, r.top, width, r.bottom, maskPaint);
            canvas.drawRect(0, r.bottom, width, height, maskPaint);
        }

        /**
         * Draws the layers in order, each on top of the last: the mask, then the corners, then the
         * scan line.
         */
        @Override
        public void onDraw(Canvas canvas) {
            Rect r = getFramingRect();
            if (r == null) {
                return;
            }
            drawMask(canvas);
            drawCorners(canvas);
            drawScanLine(canvas);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            updateFrame();
        }

        /**
         * Sizes the frame at 90% of the view's width, with a height of 0.5626 times that width,
         * centred unless frameLeft or frameTop is set. For a 1080×1920 view, the width is 972 and
         * the height is (int) 546.8 = 546. That gives left = (1080−972)/2 = 54 and top =
         * (1920−546)/2 = 687, so the frame is Rect(54, 687, 1026, 1233).
         */
        public final synchronized void updateFrame() {
            Point p = new Point(getWidth(), getHeight());

            int temp = 801 * getWidth();
            int rightMargin = temp / 1080;

            temp = 811 * getWidth();
            int topMargin = temp / 1080;


            int width = (int) (getWidth() * widthRatio);
            int height = (int) (width * heightRatio);

            int left = frameLeft < 0 ? (p.x - width) / 2 : frameLeft;
            int top = frameTop < 0 ? (p.y - height) / 2 : frameTop;

            frame = new Rect(left, top, left + width, top + height);
        }
    }
}
