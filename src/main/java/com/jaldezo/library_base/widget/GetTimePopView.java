/*
 * Bottom popup that plays an animation and counts elapsed seconds, showing them as 00:00:ss and
 * reporting the count to a TimeoutListener when it closes by timeout or tap. A java.util.Timer
 * ticks on its own thread and hands each update to the UI thread, so the popup's context must be
 * an Activity; onDismiss cancels the timer.
 */
package com.jaldezo.library_base.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.library_base.R;

import java.util.Timer;
import java.util.TimerTask;

public class GetTimePopView extends BottomPopupView implements View.OnClickListener {
    public LottieAnimationView animationView;
    public TextView timerText;
    public Timer timer;
    public int seconds;

    public TimeoutListener listener;

    protected GetTimePopView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_radio_time_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        animationView = findViewById(R.id.animation_view);
        animationView.setOnClickListener(this);
        timerText = findViewById(R.id.timer);

        timer = new Timer();
        // First tick after one second, then one each second; seconds is written here on the timer
        // thread and read on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                seconds++;
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Thirty seconds closes the popup automatically, reporting the count
                        // first.
                        if (seconds >= 30) {
                            if (listener != null) {
                                listener.onTimeout(seconds);
                            }
                            dismiss();
                        }
                        // Pads to two digits: 7 shows 00:00:07, 12 shows 00:00:12.
                        timerText.setText(String.format("00:00:%s", seconds > 9 ? String.valueOf(seconds) : "0" + seconds));
                    }
                });
            }
        }, 1000, 1000);

        animationView.playAnimation();
    }

    @Override
    public void onDismiss() {
        timer.cancel();
        timer = null;
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        // Taps before the third tick are ignored; from then on a tap reports the count and closes.
        if (seconds > 2) {
            if (listener != null) {
                listener.onTimeout(seconds);
            }
            dismiss();
        }
    }

    public interface TimeoutListener {
        void onTimeout(int seconds);
    }
}
