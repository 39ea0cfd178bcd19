/*
 * Shows a slide-to-match image captcha and finishes with RESULT_OK once the piece is matched.
 * initViews picks a random cover image. setupListeners links the seek bar to the captcha view and
 * loads that cover, and the captcha is built only after the bitmap arrives. Releasing the bar asks
 * the view to match; a failure animates the bar back to zero and shows the tips again.
 */
package com.jaldezo.model_main.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.widget.SwipeCaptchaView;

import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;
import java.util.Random;
import com.bumptech.glide.Glide;

@Route(path = "/main/drag_image")
public class DragImageCodeActivity extends Activity {

    public SwipeCaptchaView captchaView;
    public TextView tipsView;
    public SeekBar seekBar;
    /**
     * Drawable id of the cover chosen in initViews; it must be set before setupListeners loads it.
     */
    public int coverImageRes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_image_code);
        // initViews must run first, because the listeners and the Glide load use the views and
        // coverImageRes it sets.
        initViews();
        setupListeners();
    }

    public void setupListeners() {
        captchaView.setOnSwipeListener(new SwipeCaptchaView.OnSwipeListener() {
            @Override
            public void onSuccess(SwipeCaptchaView swipeCaptchaView) {
                // Disabling the bar stops further drags between the match and finish.
                getSeekBar(DragImageCodeActivity.this).setEnabled(false);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(SwipeCaptchaView swipeCaptchaView) {
                resetSwipe();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
                // Fires for user drags and for the reset animation alike, since byUser is not
                // checked, so the captcha piece follows the bar back to zero. The offset of 20
                // means progress 0 places the piece at 20.
                getCaptchaView(DragImageCodeActivity.this).setCurrentSwipeValue(progress + 20);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The max is refreshed on each touch so that progress plus 20 tops out at the
                // view's maximum; for example, a maximum of 300 gives a bar max of 280.
                getSeekBar(DragImageCodeActivity.this).setMax(getCaptchaView(DragImageCodeActivity.this).getMaxSwipeValue() - 20);
                setTipsVisible(DragImageCodeActivity.this, false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getCaptchaView(DragImageCodeActivity.this).matchCaptcha();
            }
        });
        Glide.with(this)
                .asBitmap()
                .load(coverImageRes)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        getCaptchaView(DragImageCodeActivity.this).setImageBitmap(bitmap);
                        // The captcha is created only once the cover bitmap is in the view, so it
                        // is not built on an empty image.
                        getCaptchaView(DragImageCodeActivity.this).createCaptcha();
                    }
                });
    }

    public void initViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        tipsView = findViewById(R.id.drag_tv_tips2);
        captchaView = findViewById(R.id.swipe_View);
        seekBar = findViewById(R.id.drag_sb);
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so the cover name is drag_cover_c1, drag_cover_c2 or
        // drag_cover_c3.
        int randomCoverIndex = random.nextInt(3);
        coverImageRes = ResourceUtils.getDrawableIdByName(String.format(Locale.getDefault(), "drag_cover_c%d", randomCoverIndex +
                1));
    }

    /**
     * Static accessors that the anonymous listeners use to reach this activity's views.
     */
    public static SeekBar getSeekBar(DragImageCodeActivity activity) {
        return activity.seekBar;
    }

    public static SwipeCaptchaView getCaptchaView(DragImageCodeActivity activity) {
        return activity.captchaView;
    }

    public static void setTipsVisible(DragImageCodeActivity activity, boolean visible) {
        activity.animateTips(visible);
    }

    private void updateProgress(int progress, ValueAnimator valueAnimator) {
        float animatedFraction = (float) valueAnimator.getAnimatedValue();
        // The animated value runs from 1 to 0, so a bar left at 120 passes 60 at half time and
        // ends at 0.
        seekBar.setProgress((int) (progress * animatedFraction));
    }

    public void resetSwipe() {
        int progress = seekBar.getProgress();
        // At progress 0 there is nothing to animate, but the tips and the bar are still restored.
        if (progress != 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1F, 0F);
            valueAnimator.setDuration(333L)
                    .start();
            valueAnimator.addUpdateListener(animation -> updateProgress(progress, animation));
        }
        animateTips(true);
        seekBar.setEnabled(true);
    }

    public final void animateTips(boolean visible) {
        boolean shown = tipsView.getVisibility() == View.VISIBLE;
        // Skips the fade when the tips are already in the requested state, so repeated calls do
        // not restart it.
        if (shown == visible) return;
        AlphaAnimation alphaAnimation =
                new AlphaAnimation(visible ? 0F : 1F, visible ? 1F : 0F);
        alphaAnimation.setDuration(333L);
        tipsView.setAnimation(alphaAnimation);
        // GONE rather than INVISIBLE, so hidden tips release their layout space.
        tipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
