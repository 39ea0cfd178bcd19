/*
 * Bottom sheet that asks the user to confirm signing out. The sign_out button runs the
 * SignOutListener given at construction and then closes the sheet; cancel only closes it.
 */
package com.jaldezo.model_mine.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.model_mine.R;

public class SignOutDialog extends BottomPopupView implements View.OnClickListener {

    public SignOutListener listener;

    public SignOutDialog(@NonNull Context context, SignOutListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.sign_out).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_out;
    }

    @Override
    public void onClick(View view) {
        // Any other click goes to the else branch, as does sign_out with a null listener. The
        // listener runs before dismiss().
        if (view.getId() == R.id.sign_out && listener != null) {
            listener.onClick();
            dismiss();
        } else {
            dismiss();
        }

    }

    /**
     * Called with no arguments when sign_out is pressed. The dialog dismisses itself afterwards,
     * so the callback does not need to.
     */
    public interface SignOutListener {
        void onClick();
    }

}
