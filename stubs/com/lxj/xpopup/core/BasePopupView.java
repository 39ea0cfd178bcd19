// Stand-in for XPopup's BasePopupView (not served): the popup is a layer added to the activity's
// decor view, dimming what is below and holding the subclass's layout; subclasses place it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    /** the builder's settings (defaults when no builder was used) */
    public PopupInfo popupInfo = new PopupInfo();
    /** the popup's host; k.dismiss() closes the popup */
    public final BasePopupView k;
    /** holds the layout of getImplLayoutId(), capped by getMaxWidth()/getMaxHeight() */
    protected final FrameLayout container;
    private boolean created;
    private Runnable afterDismiss;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        k = this;
        container = new ContentLayout(context);
        container.setClickable(true);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap on the layer itself is a tap outside the popup.
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        });
        // The back key reaches the layer while it has focus.
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return true;
        });
    }

    public int getImplLayoutId() {
        return 0;
    }

    /** 0: no limit */
    public int getMaxWidth() {
        return 0;
    }

    /** 0: no limit */
    public int getMaxHeight() {
        return 0;
    }

    /** the layout has just been inflated (before onCreate()) */
    public void initPopupContent() {
    }

    /** the layout is in place (first show only) */
    public void onCreate() {
    }

    /** the popup has left the window */
    public void onDismiss() {
    }

    /** Places the layer in the decor view and the content in the layer; centred by default. */
    protected void placePopup(ViewGroup decor, LayoutParams layer, LayoutParams content) {
        content.gravity = Gravity.CENTER;
    }

    /** The anchor (atView, else watchView) in decor-view coordinates, or null. */
    protected Rect anchorRect(ViewGroup decor) {
        View anchor = popupInfo.atView != null ? popupInfo.atView : popupInfo.watchView;
        if (anchor == null) {
            return null;
        }
        int[] at = new int[2];
        int[] base = new int[2];
        anchor.getLocationInWindow(at);
        decor.getLocationInWindow(base);
        int left = at[0] - base[0];
        int top = at[1] - base[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
            }
            initPopupContent();
            onCreate();
        }
        if (getParent() == null) {
            Activity activity = getActivity();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT
                    : Color.parseColor("#66000000"));
            LayoutParams layer = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutParams content = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            placePopup(decor, layer, content);
            container.setLayoutParams(content);
            decor.addView(this, layer);
            requestFocus();
            if (activity instanceof ComponentActivity) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        onBackKey();
                    }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
            }
        }
        return this;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    /** leaves the window, then onDismiss(), the builder's callback and a dismissWith task run */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable task = afterDismiss;
        afterDismiss = null;
        if (task != null) {
            task.run();
        }
        if (Boolean.TRUE.equals(popupInfo.isDestroyOnDismiss)) {
            release();
        }
    }

    /** dismiss, then run the task */
    public void dismissWith(Runnable task) {
        if (!isShow()) {
            if (task != null) {
                task.run();
            }
            return;
        }
        afterDismiss = task;
        dismiss();
    }

    /** Dismisses the popup and drops its views; a later show builds them again. */
    public void onDestroy() {
        dismiss();
        release();
    }

    private void release() {
        container.removeAllViews();
        created = false;
    }

    private void onBackKey() {
        // With dismissOnBackPressed false the key is swallowed while the popup shows.
        if (Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) {
            dismiss();
        }
    }

    /** Caps the content at getMaxWidth()/getMaxHeight(). */
    private class ContentLayout extends FrameLayout {
        ContentLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(cap(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                    cap(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
        }

        private int cap(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.getSize(spec) > max ? MeasureSpec.makeMeasureSpec(max, mode) : spec;
        }
    }
}
