// Stand-in for XPopup's BasePopupView: the popup is a full-window layer added to the activity's
// decor view, dimming what is below and holding the subclass's layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    protected final FrameLayout container;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#66000000"));
        container = new FrameLayout(context);
        container.setClickable(true);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, getPopupGravity()));
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                o();
            }
        });
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    public int getImplLayoutId() {
        return 0;
    }

    public int getMaxWidth() {
        return 0;
    }

    public int getMaxHeight() {
        return 0;
    }

    /** onCreate: the layout is in place */
    public void B() {
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** show */
    public BasePopupView G() {
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
            }
            int maxWidth = getMaxWidth();
            if (maxWidth > 0) {
                container.getLayoutParams().width = maxWidth;
            }
            created = true;
            B();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public BasePopupView show() {
        return G();
    }

    /** isShow */
    public boolean A() {
        return getParent() != null;
    }

    /** dismiss */
    public void o() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void dismiss() {
        o();
    }
}
