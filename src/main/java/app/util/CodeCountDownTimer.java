/*
 * Drives a verification-code countdown on a Button or TextView: onTick disables the view and shows
 * the remaining seconds, and onFinish either calls the listener or restores the "get code" text,
 * color and enabled state. Only textView is set by the constructor; button and listener are public
 * fields assigned afterwards.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.jaldezo.library_base.R;

/**
 * 获取验证码倒计时
 */
public class CodeCountDownTimer extends CountDownTimer {

    public Context context;
    public Button button;
    public TextView textView;//由TextView代替Button
    /**
     * When set, onFinish calls only this listener and leaves restoring the view to it.
     */
    public OnFinishListener listener;

    /**
     * cancel() stops further onTick and onFinish calls, which would otherwise use the context
     * nulled next.
     */
    public void release() {
        cancel();
        context = null;
    }

    /**
     * @param textView       验证码button
     * @param millisInFuture 计时时长
     * @param countDownInterval 倒计时间隔
     */
    public CodeCountDownTimer(Context context, TextView textView, long millisInFuture,
                              long countDownInterval, boolean flag) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    /**
     * Restores the view at once instead of waiting for onFinish; button takes precedence over
     * textView.
     */
    public void resetView() {
        if (button != null) {
            button.setText(context.getResources().getString(R.string.get_verification));
            button.setEnabled(true);
        } else if(textView != null){
            textView.setText(context.getResources().getString(R.string.get_verification));
            textView.setEnabled(true);
        }
        cancel();
        context = null;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onCountdownFinished();
        } else {
            //判断是按钮还是文本
            if (button != null) {
                button.setText(context.getResources().getString(R.string.get_verification));
                textView.setTextColor(context.getResources().getColor(R.color.color_43));
                button.setEnabled(true);
            } else if(textView != null){
                textView.setText(context.getResources().getString(R.string.get_verification));
                textView.setTextColor(context.getResources().getColor(R.color.color_43));
                textView.setEnabled(true);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null && textView != null) {
            // With a listener and a TextView the count is rounded and the view stays enabled:
            // 59600 ms gives 59.6, shown as "60s".
            textView.setText(String.format("%ss", Math.round(millisUntilFinished / 1000.0)));
        } else {
            //判断是按钮还是文本
            if (button != null) {
                button.setEnabled(false);
                // Without a listener the seconds are truncated: 59600 ms / 1000 gives 59, shown
                // with the retry suffix.
                button.setText(String.format("%ss后重新获取", millisUntilFinished / 1000));
            } else if(textView != null){
                textView.setEnabled(false);
                textView.setText(String.format("%ss后重新获取", millisUntilFinished / 1000));
            }
        }
    }

    public interface OnFinishListener {
        void onCountdownFinished();
    }
}
