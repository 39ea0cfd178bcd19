/*
 * A bottom popup that plays one recording through the shared AudioPlayer instance and reports it
 * when closed. After onCreate, play(RadioBean) starts playback, the Lottie animation, the pause
 * icon and the title, and posts progressTask if a handler is set. The play icon toggles between
 * pause and resume. Any dismiss, whether from the cancel icon or elsewhere, reaches onDismiss.
 * That stops the player, clears pending handler work and gives radioBean to the result listener;
 * radioBean is null if play never stored one.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.RadioBean;

import com.blankj.utilcode.util.StringUtils;
import app.util.AudioPlayer;

/**
 * 录音弹窗
 */
public class RadioPopView extends BottomPopupView implements View.OnClickListener {

    public TextView titleView;
    public TextView timeView;
    public ImageView playIcon;
    public LottieAnimationView animationView;
    /**
     * This class never assigns handler or progressTask; a caller sets them to drive time updates.
     */
    public Handler handler;
    public Runnable progressTask;
    public OnRadioResultListener resultListener;
    public RadioBean radioBean;

    /**
     * Protected, so the popup is created from a subclass or from the same package.
     */
    protected RadioPopView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_radio_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.radio_title);
        timeView = findViewById(R.id.radio_time);
        playIcon = findViewById(R.id.play_icon);
        animationView = findViewById(R.id.animation_view);

        playIcon.setOnClickListener(this);
        findViewById(R.id.cancel_iv).setOnClickListener(this);
        playIcon.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The player is shared, so stopping it here keeps the recording from playing on after the
        // popup closes.
        AudioPlayer.getInstance().stop();
        if (handler != null) {
            // A null token removes every pending post and message on this handler, including
            // progressTask.
            handler.removeCallbacksAndMessages(null);
        }
        if (resultListener != null) {
            resultListener.onResult(radioBean);
        }
    }

    public void play(RadioBean radioBean) {
        // A missing bean or an empty voice URL shows the toast, calls dismiss() and returns before any
        // field changes.
        if (radioBean == null || TextUtils.isEmpty(radioBean.getVoiceUrl())) {
            ToastUtils.showShort(StringUtils.getString(R.string.play_error));
            this.dismiss();
            return;
        }

        // The bean is stored before playback starts, so onDismiss() reports this recording.
        this.radioBean = radioBean;
        // The player's callback passes a position to resetPlayer, which puts the play icon and the
        // default time back.
        AudioPlayer.getInstance().play(0, this.radioBean.getVoiceUrl(), position -> {
            resetPlayer(position);
        });
        // Lottie loads "radio.json" from the app's assets.
        animationView.setAnimation("radio.json");
        animationView.playAnimation();
        playIcon.setVisibility(VISIBLE);
        playIcon.setImageResource(R.mipmap.media_pause_icon);
        timeView.setText(getContext().getString(R.string.default_time));
        titleView.setText(radioBean.getAddress());
        // The owner sets handler and progressTask; without them nothing shows the progress, as in onDismiss().
        if (handler != null) {
            handler.post(progressTask);
        }
    }

    /**
     * Returns the controls to idle: the play icon and the default time text. The duration argument
     * is not read.
     */
    private void resetPlayer(int duration) {
        playIcon.setImageResource(R.mipmap.media_play_icon);
        timeView.setText(getContext().getString(R.string.default_time));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_iv) {
            RadioPopView.this.dismiss();
        } else if (v.getId() == R.id.play_icon) {
            // The icon follows the state before the tap: when isPlaying() is true the play icon is set,
            // otherwise the pause icon.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().pause();
                playIcon.setImageResource(R.mipmap.media_play_icon);
            } else {
                AudioPlayer.getInstance().resume();
                playIcon.setImageResource(R.mipmap.media_pause_icon);
            }
        }
    }

    /**
     * Receives the stored bean from onDismiss, or null if none was played.
     */
    public interface OnRadioResultListener {
        void onResult(RadioBean radioBean);
    }
}
